/*
 * Presenter contract for submitting a tutor's score and comment for one call.
 */
package com.bravador.tictalk.session.comment.presenter;

import com.bravador.tictalk.base.presenter.Presenter;

public interface RateTutorPresenter extends Presenter{

    void rate(int callId, int score, String comments);
}
