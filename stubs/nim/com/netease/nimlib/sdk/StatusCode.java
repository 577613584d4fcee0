// Stand-in for the NetEase NIM SDK's StatusCode (com.netease.nimlib.sdk), written from the app's callers.
package com.netease.nimlib.sdk;

/**
 * The login state NIMClient.getStatus() reports: UNLOGIN until a login succeeds and after a
 * logout, LOGINED in between.
 */
public enum StatusCode {
    UNLOGIN,
    LOGINED
}
