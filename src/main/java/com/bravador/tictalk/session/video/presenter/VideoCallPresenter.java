/*
 * Presenter contract for video calls: the voice call actions, plus switching camera and switching
 * the call to audio.
 */
package com.bravador.tictalk.session.video.presenter;

import com.bravador.tictalk.session.audio.presenter.VoiceCallPresenter;

public interface VideoCallPresenter extends VoiceCallPresenter{

    void switchCamera();
    void transform();
}
