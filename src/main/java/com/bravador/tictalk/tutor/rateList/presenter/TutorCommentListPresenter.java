/*
 * Presenter contract for fetching one page of comments for a given tutor.
 */
package com.bravador.tictalk.tutor.rateList.presenter;

import com.bravador.tictalk.base.presenter.Presenter;

public interface TutorCommentListPresenter extends Presenter {
    void getListData(int currentPage, int tutorId);
}
