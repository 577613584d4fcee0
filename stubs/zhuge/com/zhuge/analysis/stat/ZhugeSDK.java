// Stand-in for the Zhuge analytics SDK's ZhugeSDK (com.zhuge.analysis.stat), written from the app's callers.
// No analytics service is reached: what the app reports is kept in this process only.
package com.zhuge.analysis.stat;

import android.content.Context;

import org.json.JSONObject;

public final class ZhugeSDK {
    private static final ZhugeSDK instance = new ZhugeSDK();

    private volatile String userId;

    private ZhugeSDK() {
    }

    public static ZhugeSDK getInstance() {
        return instance;
    }

    /** Sets up analytics at the application's start; there is no service to reach. */
    public void init(Context context) {
    }

    /** Names the user the app reports for (uid), with its properties; only uid is kept. */
    public void identify(Context context, String uid, JSONObject properties) {
        userId = uid;
    }

    /** The stand-in's own, for tests: the uid last identified, or null. */
    public String getIdentifiedUser() {
        return userId;
    }
}
