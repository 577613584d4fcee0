// Stand-in for the NetEase NIM SDK's MsgTypeEnum (com.netease.nimlib.sdk.msg.constant), written from the app's callers.
package com.netease.nimlib.sdk.msg.constant;

/**
 * The kinds of message the app builds and shows.
 */
public enum MsgTypeEnum {
    text,
    image
}
