// Stand-in for the NetEase NIM SDK's AVChatStateObserver (com.netease.nimlib.sdk.avchat): the media
// state of the call, registered with AVChatManager.observeAVChatState. Its members are the events
// this stand-in's media side reports (there is no audio or video).
package com.netease.nimlib.sdk.avchat;

/**
 * Told on the main thread, after the peer has answered (AVChatManager.peerAnswer()).
 */
public interface AVChatStateObserver {
    /** The call's media link is up; the local camera can be shown from now on. */
    void onCallEstablished();

    /** The peer (account) joined the media link; its video can be shown from now on. */
    void onUserJoined(String account);
}
