package com.bravador.tictalk.session.video;

import com.bravador.tictalk.session.audio.event.SessionStatusEvent;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;

import de.greenrobot.event.EventBus;

/**
 * Media state of the current call, registered by SessionHelper. Tells the video call screen when
 * the local video (status 3) and the tutor's video (status 4) can be attached.
 */
public class AVChatStateMyObserver implements AVChatStateObserver {

    @Override
    public void onCallEstablished() {
        EventBus.getDefault().post(new SessionStatusEvent(SessionStatusEvent.CAN_GET_ME_CANVAS));
    }

    @Override
    public void onUserJoined(String account) {
        EventBus.getDefault().post(new SessionStatusEvent(SessionStatusEvent.CAN_GET_TUTOR_CANVAS, account));
    }
}
