// Stand-in for the NetEase NIM SDK's LoginInfo (com.netease.nimlib.sdk.auth), written from the app's callers.
package com.netease.nimlib.sdk.auth;

/**
 * The IM account and its token, as given to AuthService.login.
 */
public class LoginInfo {
    private final String account;
    private final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
