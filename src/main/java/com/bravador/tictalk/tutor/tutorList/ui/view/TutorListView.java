/*
 * Tutor list screen contract: shows loading state, receives each page of tutors with the current
 * page and page count, and launches activities for results.
 */
package com.bravador.tictalk.tutor.tutorList.ui.view;

import android.content.Intent;

import com.bravador.tictalk.base.ui.LoadingView;
import com.bravador.tictalk.tutor.tutorList.model.TutorSimpleEntity;

import java.util.List;

public interface TutorListView extends LoadingView {

    void notifyListData(List<TutorSimpleEntity> tutorSimpleEntities, int current_page, int page_count);

    void startActivityForResult(Intent intent, int requestCode);
}
