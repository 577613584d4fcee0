/*
 * Contract for loading one page of a tutor's comments.
 */
package com.bravador.tictalk.presenter;

public interface TutorCommentListPresenter extends Presenter {
    void getListData(int page, int tutorId);
}
