// Stand-in for the NetEase NIM SDK's AVChatControlEvent (com.netease.nimlib.sdk.avchat.model), written from the app's callers.
package com.netease.nimlib.sdk.avchat.model;

/**
 * A control command the peer sent during the call (the app acts on command 8, the peer's switch
 * to voice).
 */
public class AVChatControlEvent extends AVChatCommonEvent {
    private final byte controlCommand;

    public AVChatControlEvent(long chatId, String account, byte controlCommand) {
        super(chatId, account);
        this.controlCommand = controlCommand;
    }

    public byte getControlCommand() {
        return controlCommand;
    }
}
