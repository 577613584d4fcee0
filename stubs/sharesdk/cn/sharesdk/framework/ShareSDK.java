// Stand-in for ShareSDK's ShareSDK entry class (cn.sharesdk.framework), written from the app's callers.
package cn.sharesdk.framework;

import android.content.Context;

public final class ShareSDK {
    private ShareSDK() {
    }

    /** Sets up sign-in and share at the application's start; there is no service to reach. */
    public static void initSDK(Context context) {
    }

    /** The platform of that name (see Platform: no service is there). */
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
