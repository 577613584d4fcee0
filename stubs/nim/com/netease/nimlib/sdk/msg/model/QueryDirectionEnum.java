// Stand-in for the NetEase NIM SDK's QueryDirectionEnum (com.netease.nimlib.sdk.msg.model), written from the app's callers.
package com.netease.nimlib.sdk.msg.model;

/**
 * Which side of the anchor message a history query reads; the app reads older messages.
 */
public enum QueryDirectionEnum {
    QUERY_OLD
}
