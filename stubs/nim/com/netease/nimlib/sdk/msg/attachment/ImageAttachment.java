// Stand-in for the NetEase NIM SDK's ImageAttachment (com.netease.nimlib.sdk.msg.attachment), written from the app's callers.
package com.netease.nimlib.sdk.msg.attachment;

/**
 * The image of an image message: a local path for an image sent from this device (the app shows
 * it from there), a URL for an image received.
 */
public class ImageAttachment implements MsgAttachment {
    private final String path;
    private final String url;

    public ImageAttachment(String path, String url) {
        this.path = path;
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }
}
