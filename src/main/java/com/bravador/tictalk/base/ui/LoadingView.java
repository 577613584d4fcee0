/*
 * Adds a titled loading state and a switch back to content.
 */
package com.bravador.tictalk.base.ui;

public interface LoadingView extends SnackMsgView {
    void showLoading(String title, String content);

    void showContent();
}
