/*
 * View callbacks that report whether a follow or unfollow request succeeded.
 */
package com.bravador.tictalk.tutor.fans.ui.view;

import com.bravador.tictalk.base.ui.LoadingView;

public interface FollowView extends LoadingView {
    void onFollow(boolean isSuccess);

    void onUnFollow(boolean isSuccess);
}
