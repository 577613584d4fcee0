// Stand-in for ShareSDK's SinaWeibo platform (cn.sharesdk.sina.weibo), written from the app's callers.
package cn.sharesdk.sina.weibo;

public final class SinaWeibo {
    /** The platform name; the app compares it lower-cased with "sinaweibo". */
    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }
}
