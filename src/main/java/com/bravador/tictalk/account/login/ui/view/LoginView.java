/*
 * View contract that adds input enabling, a countdown start and getIntent to LoadingView, so an
 * Activity's own getIntent can satisfy it.
 */
package com.bravador.tictalk.account.login.ui.view;

import android.content.Intent;

import com.bravador.tictalk.base.ui.LoadingView;

public interface LoginView extends LoadingView {
    void setInputEnable(boolean inputEnable);

    void startCountingTime();

    @Override
    Intent getIntent();
}
