// Stand-in for the NetEase NIM SDK's AVChatType (com.netease.nimlib.sdk.avchat.constant), written from the app's callers.
package com.netease.nimlib.sdk.avchat.constant;

/**
 * Voice or video call.
 */
public enum AVChatType {
    AUDIO,
    VIDEO
}
