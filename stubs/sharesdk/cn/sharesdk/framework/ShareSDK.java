// Stand-in for ShareSDK's ShareSDK entry class (cn.sharesdk.framework), written from the app's callers.
package cn.sharesdk.framework;

import android.content.Context;

public final class ShareSDK {
    /** The application, where each platform's stand-in user of this device is kept. */
    static Context context;

    private ShareSDK() {
    }

    /** Sets up sign-in and share at the application's start. */
    public static void initSDK(Context context) {
        ShareSDK.context = context.getApplicationContext();
    }

    /** The platform of that name (see Platform). */
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
