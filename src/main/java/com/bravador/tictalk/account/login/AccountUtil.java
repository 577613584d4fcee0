/*
 * Manages the app's single account in the Android AccountManager and the sign-out of the chat and
 * push services. A lazily built singleton caches one AccountManager, which every method gets
 * through getManager. The token is read from the account's user data, not from the auth token
 * cache. Logout removes the first account of this app's type, which clears its password,
 * invalidates its auth token on a background thread and removes it, then clears local user state
 * and opens the launcher.
 */
package com.bravador.tictalk.account.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.bravador.tictalk.app.ui.LauncherActivity;
import com.bravador.tictalk.base.common.DUser;

import java.util.Set;

public class AccountUtil {
    /**
     * Account type under which every lookup and removal here filters accounts.
     */
    public static final String ARG_ACCOUNT_TYPE = "com.bravador.tictalk";
    public static final String ARG_IS_ADDING_NEW_ACCOUNT = "com.ticktalk.new_account";
    public static final String PARAM_USER_DATA = "user_data";
    public static final String PARAM_USER_UUID = "user_uuid";
    public static final String PARAM_USER_TOKEN = "user_token";
    public static final String PARAM_USER_COUNTRY_CODE = "user_country_code";
    public static final String ARG_AUTH_TYPE = "com.ticktalk.auth";
    private AccountManager manager;
    private static Context context;

    private AccountUtil() {

    }

    public static AccountUtil getInstance() {
        // SingleHolton's field is created when that class is first loaded, so the instance is
        // built lazily on the first call.
        return SingleHolton.accountUtil;
    }

    private static class SingleHolton {
        private static AccountUtil accountUtil = new AccountUtil();
    }

    /**
     * 获取AccountManager的实例
     */
    public AccountManager getManager(Context context) {
        // The first context passed builds the manager; later calls reuse it and ignore their
        // context.
        if (manager == null) {
            manager = AccountManager.get(context);
        }
        return manager;
    }

    /**
     * 获取token的值，因为只有一个account所以得到属于当前类型的第一个
     */
    public String getToken(Context context) {
        AccountManager accountManager = getManager(context);
        Account[] accountArray = accountManager.getAccountsByType(ARG_ACCOUNT_TYPE);
        // With no account of this type the result is an empty string; otherwise it is whatever
        // user data is stored under PARAM_USER_TOKEN.
        if (accountArray.length == 0) {
            return "";
        } else {
            return accountManager.getUserData(accountArray[0], PARAM_USER_TOKEN);
        }
    }

    /**
     * 添加新的Account方法
     */
    public void addNewAccount(String accountType, String authTokenType, Context context) {
        // context must be an Activity, since it is cast to one for the add-account UI; the result
        // bundle is read and then discarded.
        getManager(context).addAccount(accountType, authTokenType, null
                , null, (Activity) context, new AccountManagerCallback<Bundle>() {
                    @Override
                    public void run(AccountManagerFuture<Bundle> future) {
                        Bundle bnd = null;
                        try {
                            bnd = future.getResult();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, null);
    }

    /**
     * 退出时，清空相关信息
     */
    public void logout(Context context) {
        //注销云信登陆信息
        NIMClient.getService(AuthService.class).logout();
        // Lists all accounts and filters by type here, stopping after the first match.
        Account[] accountArray = getInstance().getManager(context.getApplicationContext()).getAccounts();
        if (accountArray.length > 0) {
            for (int i = 0; i < accountArray.length; i++) {
                if (accountArray[i].type.equals(ARG_ACCOUNT_TYPE)) {
                    getInstance().removeAccount(accountArray[i], context);
                    Intent intent = new Intent(context, LauncherActivity.class);
                    // Replaces the push alias; the result callback does nothing.
                    JPushInterface.setAlias(context, "", new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {

                        }
                    });
                    DUser.with(context.getApplicationContext()).clearUser();
                    // Runs after the account removal and the user data clear, before the launcher
                    // starts.
                    DUser.with(context).setLogin(false);
                    context.startActivity(intent);
                    break;
                }
            }
        }
    }

    /**
     * 得到正确的auth token，如果需要，创建一个account
     */
    public void getTokenForAccountCreateIfNeeded(String accountType, String authTokenType, Context context, final Activity activity) {
        // Asks for a token of this type, letting the manager create an account through the
        // activity if none exists; the token read in the callback is not kept.
        getManager(context)
                .getAuthTokenByFeatures(accountType, authTokenType, null, activity, null, null, new AccountManagerCallback<Bundle>() {
            @Override
            public void run(AccountManagerFuture<Bundle> future) {
                Bundle bnd = null;
                try {
                    bnd = future.getResult();
                    bnd.getString(AccountManager.KEY_AUTHTOKEN);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }

    /**
     * 使token失效
     */
    public void invalidateAuthToken(final Account account, String authTokenType, Context context) {
        final AccountManager accountManager = getManager(context);
        // context must be an Activity, as it is cast to one for any prompt.
        final AccountManagerFuture<Bundle> future = accountManager
                .getAuthToken(account, authTokenType, null, (Activity) context,
                null, null);
        // getResult blocks until the token is available, so it runs on a new thread rather than
        // the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bundle namd = future.getResult();
                    final String authtoken = namd
                            .getString(AccountManager.KEY_AUTHTOKEN);
                    // Failures are only printed, so a missing token leaves the account as it was.
                    accountManager.invalidateAuthToken(account.type, authtoken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 删除account
     */
    public void removeAccount(Account account, Context context) {
        AccountManager manager = getManager(context);
        manager.clearPassword(account);
        // Invalidation runs on its own thread, so removal below does not wait for it.
        invalidateAuthToken(account, ARG_AUTH_TYPE, context);
        // Removes the account with no callback or handler, so the outcome is not checked.
        manager.removeAccount(account, null, null);
    }
}
