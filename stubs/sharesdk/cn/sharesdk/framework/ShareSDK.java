// Stand-in for ShareSDK's ShareSDK entry class (cn.sharesdk.framework), written from the app's callers.
package cn.sharesdk.framework;

public final class ShareSDK {
    private ShareSDK() {
    }

    /** The platform of that name (see Platform: no service is there). */
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
