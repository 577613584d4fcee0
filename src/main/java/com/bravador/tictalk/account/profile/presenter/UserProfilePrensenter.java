/*
 * Presenter contract with one call that loads the current user's profile.
 */
package com.bravador.tictalk.account.profile.presenter;

import com.bravador.tictalk.base.presenter.Presenter;

public interface UserProfilePrensenter extends Presenter {
    public void getUserProfile();
}
