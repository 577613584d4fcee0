/*
 * Presenter contract for sending a tutor's star rating with a written comment.
 */
package com.bravador.tictalk.presenter;

public interface RateTutorPresenter extends  Presenter{

    void rate(int tutorId, int rating, String content);

}
