/*
 * Callbacks that the voice-call presenter uses to update the call screen, on top of LoadingView's
 * methods.
 */
package com.bravador.tictalk.session.audio.ui.view;

import com.bravador.tictalk.base.ui.LoadingView;

public interface VoiceCallView extends LoadingView {
    void updateSessionView(int status);
    void showNotification(String message);
    void showStorageWarning(String message);
}
