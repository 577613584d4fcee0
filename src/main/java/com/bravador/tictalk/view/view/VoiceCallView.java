/*
 * Voice call screen contract: starts and closes sessions, updates by code, and shows notifications
 * and storage warnings.
 */
package com.bravador.tictalk.view.view;

public interface VoiceCallView extends LoadingView {
    void closeSession(int code);
    void updateSessionView(int code);
    void showNotification(String feedback);
    void startSession();
    void showStorageWarning(String err);
}
