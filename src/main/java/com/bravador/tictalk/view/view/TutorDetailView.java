/*
 * Tutor detail screen contract that receives the tutor's tags and base details through separate
 * calls.
 */
package com.bravador.tictalk.view.view;

import com.bravador.tictalk.model.Tag;
import com.bravador.tictalk.model.TutorDetail;

import java.util.List;

public interface TutorDetailView extends LoadingView{
    void setTagData(List<Tag> tagList);
    void setBaseData(TutorDetail tutorDetail);
}
