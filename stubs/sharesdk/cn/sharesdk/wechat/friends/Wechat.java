// Stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends), written from the app's callers.
package cn.sharesdk.wechat.friends;

public final class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
