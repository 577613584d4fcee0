// Stand-in for the NetEase NIM SDK's AVChatData (com.netease.nimlib.sdk.avchat.model), written from the app's callers
// (the app's CallInitialData implements it).
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.io.Serializable;

/**
 * A call: its id, the peer's account, the type, when it was made, the extension and push sound.
 * Serializable: the app hands its call data (CallInitialData) to its call screens as an intent
 * extra.
 */
public interface AVChatData extends Serializable {
    long getChatId();

    String getAccount();

    AVChatType getChatType();

    long getTimeTag();

    String getExtra();

    String getPushSound();
}
