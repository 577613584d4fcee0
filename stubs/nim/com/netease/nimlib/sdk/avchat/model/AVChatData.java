// Stand-in for the NetEase NIM SDK's AVChatData (com.netease.nimlib.sdk.avchat.model), written from the app's callers
// (the app's CallInitialData implements it).
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * A call: its id, the peer's account, the type, when it was made, the extension and push sound.
 */
public interface AVChatData {
    long getChatId();

    String getAccount();

    AVChatType getChatType();

    long getTimeTag();

    String getExtra();

    String getPushSound();
}
