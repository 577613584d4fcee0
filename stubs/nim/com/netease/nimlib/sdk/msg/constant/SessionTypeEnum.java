// Stand-in for the NetEase NIM SDK's SessionTypeEnum (com.netease.nimlib.sdk.msg.constant), written from the app's callers.
package com.netease.nimlib.sdk.msg.constant;

/**
 * The kind of conversation; the app only has one-to-one conversations.
 */
public enum SessionTypeEnum {
    P2P
}
