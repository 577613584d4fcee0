// Stand-in for ShareSDK's Platform (cn.sharesdk.framework), written from the app's callers.
// No sign-in or share service is there: every action answers "cancelled" (onCancel), so the
// app's own cancel path runs.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

/**
 * One sign-in/share platform, by name (Wechat.NAME, SinaWeibo.NAME, QQ.NAME).
 */
public class Platform {
    /** The action code onCancel is told for showUser. */
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Whether single sign-on through the platform's own app may be used; nothing changes here. */
    public void SSOSetting(boolean disabled) {
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Would sign in and fetch the user's info (account null: the signed-in user). The service is
     * not there: the listener is told onCancel(this, ACTION_USER_INFOR) on the main thread.
     */
    public void showUser(String account) {
        final PlatformActionListener told = listener;
        if (told == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                told.onCancel(Platform.this, ACTION_USER_INFOR);
            }
        });
    }

    /**
     * What is shared to the platform.
     */
    public static class ShareParams {
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
