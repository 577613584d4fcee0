/*
 * Answers the system account manager for this authenticator. Adding an account, and asking for a
 * token when none can be found, both return a bundle whose intent opens the login screen and
 * carries the caller's response object. That lets the login flow hand its result back to whoever
 * is waiting on the account manager. When a token is found, it comes back at once together with
 * the account's name and type.
 */
package com.bravador.tictalk.account.login;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bravador.tictalk.account.login.ui.LoginActivity;

/**
 * The authenticator behind AccountUtil's AccountManager calls: adding an account opens
 * LoginActivity with the authenticator response, which LoginPresenterImpl answers; a token is the
 * one stored at login, or the login screen when there is none.
 */
public class Authenticator extends AbstractAccountAuthenticator {
    /**
     * Used to reach AccountUtil's manager and to build the login intent.
     */
    private Context context;

    public Authenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        return loginIntentBundle(response);
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) {
        AccountManager accountManager = AccountUtil.getInstance().getManager(context);
        // The cached token for this type is tried first. When it is empty, the value saved in the
        // account's user data under PARAM_USER_TOKEN is used instead.
        String authToken = accountManager.peekAuthToken(account, authTokenType);
        if (TextUtils.isEmpty(authToken)) {
            authToken = accountManager.getUserData(account, AccountUtil.PARAM_USER_TOKEN);
        }
        if (TextUtils.isEmpty(authToken)) {
            // Both sources are empty, so instead of an error the result carries the login intent
            // for the caller to show.
            return loginIntentBundle(response);
        }
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
        return result;
    }

    private Bundle loginIntentBundle(AccountAuthenticatorResponse response) {
        Intent intent = new Intent(context, LoginActivity.class);
        // The response travels with the intent so the login screen can report back to the waiting
        // account manager call.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // The token type string serves as its own label.
        return authTokenType;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle result = new Bundle();
        // Only a null or empty feature list gives true; any requested feature gives false.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, features == null || features.length == 0);
        return result;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        // Property editing is refused with an exception rather than a result bundle.
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) {
        return null;
    }
}
