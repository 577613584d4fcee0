// Stand-in for the NetEase NIM SDK's AuthService (com.netease.nimlib.sdk.auth), written from the app's callers.
// The login state is kept in this process; no cloud checks the token.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.StandInFuture;

/**
 * Login and logout of the IM account. Obtained with NIMClient.getService(AuthService.class).
 */
public class AuthService {
    /** Failure code of a login without an account or a token. */
    public static final int CODE_NO_CREDENTIALS = 401;

    private volatile String loginAccount;

    private AuthService() {
    }

    /**
     * Succeeds (callback told onSuccess with the same LoginInfo) when both account and token are
     * given, and the account counts as logged in from then on; otherwise fails with
     * CODE_NO_CREDENTIALS and the state stays as it was.
     */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
            return StandInFuture.failed(CODE_NO_CREDENTIALS);
        }
        loginAccount = info.getAccount();
        return StandInFuture.succeeded(info);
    }

    public void logout() {
        loginAccount = null;
    }

    /**
     * The stand-in's own: the account logged in, or null. NIMClient.getStatus() and the message
     * stand-in read it.
     */
    public String getLoginAccount() {
        return loginAccount;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
