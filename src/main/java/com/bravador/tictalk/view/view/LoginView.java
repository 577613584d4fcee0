/*
 * Login screen contract that reads the launching intent and toggles input enablement.
 */
package com.bravador.tictalk.view.view;

import android.content.Intent;

public interface LoginView extends LoadingView {

    Intent getIntent();

    void setInputEnable(boolean _bPhone);
}
