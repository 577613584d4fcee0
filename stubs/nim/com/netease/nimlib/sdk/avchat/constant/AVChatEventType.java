// Stand-in for the NetEase NIM SDK's AVChatEventType (com.netease.nimlib.sdk.avchat.constant), written from the app's callers.
package com.netease.nimlib.sdk.avchat.constant;

/**
 * The called peer's answer, carried by AVChatCalleeAckEvent.
 */
public enum AVChatEventType {
    CALLEE_ACK_AGREE,
    CALLEE_ACK_REJECT,
    CALLEE_ACK_BUSY
}
