// Stand-in for the NetEase NIM SDK's MsgDirectionEnum (com.netease.nimlib.sdk.msg.constant), written from the app's callers.
package com.netease.nimlib.sdk.msg.constant;

/**
 * Out for a message the logged-in account sent, In for one it received.
 */
public enum MsgDirectionEnum {
    Out,
    In
}
