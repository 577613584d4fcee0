package com.bravador.tictalk.view.view;

/**
 * Adds snackbar messages to BaseView; every LoadingView inherits this method.
 */
public interface SnackMsgView extends BaseView {

    void showSnackbarMessage(String msg);
}
