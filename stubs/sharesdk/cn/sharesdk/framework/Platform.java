// Stand-in for ShareSDK's Platform (cn.sharesdk.framework), written from the app's callers.
// No sign-in service is there: showUser signs in the platform's stand-in user of this device, as
// the platform's own app would after the user agrees, so the app's third-party login runs.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

/**
 * One sign-in/share platform, by name (Wechat.NAME, SinaWeibo.NAME, QQ.NAME).
 */
public class Platform {
    /** The action code the listener is told for showUser. */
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
     * Signs in and fetches the user's info (account null: the signed-in user): the platform's
     * stand-in user of this device, whose id is made once per platform and kept, and whose nickname
     * names the platform (no picture, gender "0"). The data goes to getDb() and the listener is
     * told onComplete(this, ACTION_USER_INFOR, data) on the main thread.
     */
    public void showUser(String account) {
        SharedPreferences users = ShareSDK.context.getSharedPreferences("sharesdk_users", Context.MODE_PRIVATE);
        String id = users.getString(name, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            users.edit().putString(name, id).apply();
        }
        final HashMap<String, Object> user = new HashMap<>();
        user.put("userID", id);
        user.put("nickname", name + " user");
        user.put("icon", "");
        user.put("gender", "0");
        db.signIn(user);
        final PlatformActionListener told = listener;
        if (told == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                told.onComplete(Platform.this, ACTION_USER_INFOR, user);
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
