/*
 * Checks the session's life across screens: logging out from the me tab, the account
 * authenticator's add-account and token paths, and where the tutor list sends a student. Those
 * cases are no account, a session ended by a login on another device, and an incomplete profile.
 * Session state is shared through DUser, the token store and the fake server. freshDevice resets
 * that state before each test. Several tests wait for a started activity, then feed a result back
 * to the screen that started it.
 */
package com.bravador.tictalk.account.login;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.AccountSteps;
import com.bravador.tictalk.account.login.ui.LoginActivity;
import com.bravador.tictalk.account.profile.ui.EditInfoActivity;
import com.bravador.tictalk.app.ui.LauncherActivity;
import com.bravador.tictalk.base.common.DUser;
import com.bravador.tictalk.base.http.ServiceRest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import apphost.AppHost;
import cn.jpush.android.api.JPushInterface;

import static apphost.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10 log out, the account authenticator, and where the app sends a student on 401 / 1000 / 1009. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AccountSteps.freshDevice();
    }

    @Test
    public void logoutFromTheMeTabClearsTheSessionAndGoesBackToTheLauncher() throws Exception {
        AppHost.signIn("13800000000", "123456");
        Activity main = AccountSteps.mainTab(3);
        main.findViewById(R.id.logout_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // After logout the launcher is started, the main screen finishes, and the login flag,
        // token and push alias are all cleared.
        assertEquals(LauncherActivity.class.getName(), AccountSteps.started(main, LauncherActivity.class).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(DUser.with(app).isLogin());
        assertEquals("", AccountUtil.getInstance().getToken(app));
        assertEquals("", JPushInterface.getAlias());
    }

    @Test
    public void addingAnAccountFromTheSystemOpensLoginAndAnswersWithTheToken() throws Exception {
        // Collects the bundle the authenticator response delivers; only onResult records anything.
        final Bundle[] answer = new Bundle[1];
        AccountAuthenticatorResponse response = new AccountAuthenticatorResponse(new IAccountAuthenticatorResponse.Stub() {
            @Override public void onResult(Bundle value) { answer[0] = value; }
            @Override public void onRequestContinued() { }
            @Override public void onError(int code, String message) { }
        });
        Authenticator authenticator = new Authenticator(app);
        // addAccount returns a bundle whose KEY_INTENT entry is the login screen to open.
        Intent intent = authenticator.addAccount(response, AccountUtil.ARG_ACCOUNT_TYPE, AccountUtil.ARG_AUTH_TYPE, null, null)
                .getParcelable(AccountManager.KEY_INTENT);
        // Built through a controller so the test can take the login screen through pause, stop and
        // destroy before reading the answer.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        Activity login = controller.get();
        AccountSteps.type(login, R.id.aty_login_phone_edittext, "13800000000");
        AccountSteps.type(login, R.id.aty_login_pwd_edittext, "123456");
        login.findViewById(R.id.aty_login_button).performClick();
        assertTrue(waitUntil(login::isFinishing));
        controller.pause().stop().destroy();

        String token = AccountUtil.getInstance().getToken(app);
        // The token handed to the system must be the one the app stored.
        assertEquals(token, answer[0].getString(AccountManager.KEY_AUTHTOKEN));
        Account account = new Account("13800000000", AccountUtil.ARG_ACCOUNT_TYPE);
        // getAuthToken for the account named by the mobile gives back the same stored token.
        assertEquals(token, authenticator.getAuthToken(null, account, AccountUtil.ARG_AUTH_TYPE, null)
                .getString(AccountManager.KEY_AUTHTOKEN));
    }

    @Test
    public void withNoAccountTheTutorListSendsTheStudentToLogin() throws Exception {
        // With nobody signed in, tab 0 is opened, and it is expected to start the login screen.
        Activity main = AccountSteps.mainTab(0);

        assertEquals(LoginActivity.class.getName(), AccountSteps.started(main, LoginActivity.class).getComponent().getClassName());
    }

    @Test
    public void aTokenEndedElsewhereAsksForLoginAgainAndTheListLoadsAfterIt() throws Exception {
        AppHost.signIn("13800000000", "123456");
        // A second login for the same number under another device id ends this device's session on
        // the fake server.
        ServiceRest.getInstance(app).getStudentApi().login("13800000000", "86", "", "123456", "other-device")
                .toBlocking().first();
        Activity main = AccountSteps.mainTab(0);
        ShadowActivity screen = shadowOf(main);
        ShadowActivity.IntentForResult[] toLogin = new ShadowActivity.IntentForResult[1];
        // The tutor list's request then fails, and the app starts the login screen for a result.
        assertTrue(waitUntil(() -> (toLogin[0] = screen.getNextStartedActivityForResult()) != null));
        assertEquals(LoginActivity.class.getName(), toLogin[0].intent.getComponent().getClassName());

        Activity login = AppHost.signIn("13800000000", "123456");
        // Signing in again and returning the login screen's result code lets the main screen
        // retry.
        screen.receiveResult(toLogin[0].intent, shadowOf(login).getResultCode(), null);

        // A tutor name from the fake data appearing shows the list loaded after the new login.
        assertTrue(AccountSteps.shows(main, "Emma Hart"));
    }

    @Test
    public void anIncompleteProfileIsSentToProfileCompletion() throws Exception {
        // A freshly registered account has an incomplete profile.
        AccountSteps.next(AccountSteps.register(AccountSteps.newNumber(), "654321"));
        Activity main = AccountSteps.mainTab(0);

        Intent edit = AccountSteps.started(main, EditInfoActivity.class);
        // Profile completion receives the signed-in student's id, with 0 as the default if the
        // extra is missing.
        assertEquals(DUser.with(app).getId(), edit.getIntExtra("studentId", 0));
    }
}
