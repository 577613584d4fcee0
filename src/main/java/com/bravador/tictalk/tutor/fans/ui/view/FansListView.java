/*
 * View contract for a paged list of tutor summaries, delivered with the current page and total
 * page count.
 */
package com.bravador.tictalk.tutor.fans.ui.view;

import com.bravador.tictalk.base.ui.LoadingView;
import com.bravador.tictalk.tutor.tutorList.model.TutorSimpleEntity;

import java.util.List;

public interface FansListView extends LoadingView {
    void notifyListData(List<TutorSimpleEntity> list, int currentPage, int pages);
}
