// Stand-in for the NetEase NIM SDK's UserInfoFieldEnum (com.netease.nimlib.sdk.uinfo.constant), written from the app's callers.
package com.netease.nimlib.sdk.uinfo.constant;

/**
 * The user-info fields the app updates.
 */
public enum UserInfoFieldEnum {
    Name
}
