// Stand-in for the NetEase NIM SDK's UserService (com.netease.nimlib.sdk.uinfo), written from the app's callers.
// The user info is kept in this process, per logged-in account.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StandInFuture;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * The logged-in user's own info. Obtained with NIMClient.getService(UserService.class).
 */
public class UserService {
    /** Failure code of an update while no account is logged in. */
    public static final int CODE_NOT_LOGGED_IN = 403;

    private final Map<String, Map<UserInfoFieldEnum, Object>> infoByAccount = new HashMap<>();

    private UserService() {
    }

    /**
     * Stores the given fields for the logged-in account; fails with CODE_NOT_LOGGED_IN when no
     * account is logged in.
     */
    public synchronized InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        String account = NIMClient.getService(AuthService.class).getLoginAccount();
        if (account == null) {
            return StandInFuture.failed(CODE_NOT_LOGGED_IN);
        }
        Map<UserInfoFieldEnum, Object> info = infoByAccount.get(account);
        if (info == null) {
            info = new EnumMap<>(UserInfoFieldEnum.class);
            infoByAccount.put(account, info);
        }
        info.putAll(fields);
        return StandInFuture.succeeded(null);
    }

    /**
     * The stand-in's own, for tests: a field stored for the account, or null.
     */
    public synchronized Object getUserField(String account, UserInfoFieldEnum field) {
        Map<UserInfoFieldEnum, Object> info = infoByAccount.get(account);
        return info != null ? info.get(field) : null;
    }
}
