// Stand-in for the NetEase NIM SDK's AVChatNotifyOption (com.netease.nimlib.sdk.avchat.model), written from the app's callers.
package com.netease.nimlib.sdk.avchat.model;

/**
 * Options of the call notice the peer gets; extendMessage is handed to the peer with the call.
 */
public class AVChatNotifyOption {
    public String extendMessage;
}
