/*
 * Screen contract that adds showing a one-line snackbar text message.
 */
package com.bravador.tictalk.base.ui;

public interface SnackMsgView extends BaseView {

    void showSnackbarMessage(String msg);
}
