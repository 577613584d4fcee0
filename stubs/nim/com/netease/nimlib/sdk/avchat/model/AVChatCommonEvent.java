// Stand-in for the NetEase NIM SDK's AVChatCommonEvent (com.netease.nimlib.sdk.avchat.model), written from the app's callers.
package com.netease.nimlib.sdk.avchat.model;

/**
 * An event of one call (the peer's hang-up, and the base of the peer's answer and control events).
 */
public class AVChatCommonEvent {
    private final long chatId;
    private final String account;

    public AVChatCommonEvent(long chatId, String account) {
        this.chatId = chatId;
        this.account = account;
    }

    public long getChatId() {
        return chatId;
    }

    public String getAccount() {
        return account;
    }
}
