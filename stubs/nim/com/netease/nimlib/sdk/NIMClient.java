// Stand-in for the NetEase NIM SDK's NIMClient (com.netease.nimlib.sdk), written from the app's callers.
// No cloud is reached: the services keep their state in this process.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the services (one instance of each) and reports the login state.
 */
public final class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    private NIMClient() {
    }

    /**
     * Sets up the SDK at the application's start. With loginInfo (an account kept from an earlier
     * run) that account is logged in again at once, as AuthService.login does; null leaves it
     * logged out. options (the app passes null) are not used.
     */
    public static void init(Context context, LoginInfo loginInfo, Object options) {
        if (loginInfo != null) {
            getService(AuthService.class).login(loginInfo);
        }
    }

    public static synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            try {
                Constructor<T> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                service = constructor.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("no service " + type.getName(), e);
            }
            services.put(type, service);
        }
        return type.cast(service);
    }

    public static StatusCode getStatus() {
        return getService(AuthService.class).getLoginAccount() != null ? StatusCode.LOGINED : StatusCode.UNLOGIN;
    }
}
