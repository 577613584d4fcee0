/*
 * Follows or unfollows a tutor, given the tutor's numeric id.
 */
package com.bravador.tictalk.tutor.fans.presenter;

import com.bravador.tictalk.base.presenter.Presenter;

public interface FollowPresenter  extends Presenter {
    void follow(int id);
    void unFollow(int id);
}
