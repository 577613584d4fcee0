/*
 * Contract for following or unfollowing a student by id.
 */
package com.bravador.tictalk.presenter;

public interface FollowPresenter {

    void follow(int studentId);
    void unFollow(int studentId);
}
