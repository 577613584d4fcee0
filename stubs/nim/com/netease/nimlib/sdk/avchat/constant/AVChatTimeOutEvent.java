// Stand-in for the NetEase NIM SDK's AVChatTimeOutEvent (com.netease.nimlib.sdk.avchat.constant), written from the app's callers.
package com.netease.nimlib.sdk.avchat.constant;

/**
 * Why a call timed out: the peer did not answer the outgoing call, or the network broke.
 */
public enum AVChatTimeOutEvent {
    OUTGOING_TIMEOUT,
    NET_BROKEN_TIMEOUT
}
