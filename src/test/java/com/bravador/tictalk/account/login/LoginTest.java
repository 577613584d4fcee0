/*
 * Covers the login screen's ways in against the app host's fake server: password, SMS code, WeChat
 * and QQ. It also covers registering a new number and resetting a forgotten password. Each test
 * starts from freshDevice. Success is judged by which screen the login screen starts next, the
 * main screen or profile completion. It is also judged by what DUser, the token store, the push
 * alias and the analytics identity hold afterwards. passwordLogin fills and submits the password
 * form on a new login screen, and callers read the outcome themselves.
 */
package com.bravador.tictalk.account.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.AccountSteps;
import com.bravador.tictalk.account.login.ui.LoginActivity;
import com.bravador.tictalk.account.profile.ui.EditInfoActivity;
import com.bravador.tictalk.app.ui.MainActivity;
import com.bravador.tictalk.base.common.DUser;
import com.bravador.tictalk.base.http.ServiceRest;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apphost.AppHost;
import cn.jpush.android.api.JPushInterface;

import static apphost.AppHost.launch;
import static apphost.AppHost.server;
import static apphost.AppHost.texts;
import static apphost.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen's three ways in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AccountSteps.freshDevice();
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensTheMainScreen() throws Exception {
        Activity login = AppHost.signIn("13800000000", "123456");

        // signIn returns the login screen it used, and the next activity that screen started must
        // be the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(DUser.with(app).isLogin());
        assertEquals("13800000000", DUser.with(app).getMobile());
        // A stored, non-empty token plus the push alias set to the mobile and the analytics user
        // set to the student id as text show all three session sinks were filled.
        assertFalse(AccountUtil.getInstance().getToken(app).isEmpty());
        assertEquals("13800000000", JPushInterface.getAlias());
        assertEquals(DUser.with(app).getId() + "", ZhugeSDK.getInstance().getIdentifiedUser());
    }

    @Test
    public void smsCodeLoginTakesTheCodeTheServerSent() throws Exception {
        Activity login = launch(new Intent(app, LoginActivity.class));
        // This tap switches to the SMS form, which is the second child of the container, index 1.
        login.findViewById(R.id.aty_login_registe_tv).performClick();
        View form = ((ViewGroup) login.findViewById(R.id.container)).getChildAt(1);
        // Asking for a code with no phone number must only prompt for one.
        form.findViewById(R.id.aty_login_code_button).performClick();
        assertTrue(waitUntil(() -> texts(login.getWindow().getDecorView()).contains(login.getString(R.string.please_input_phone_num))));

        ((TextView) form.findViewById(R.id.aty_login_phone_edittext)).setText("13800000000");
        // Remembers the code sent before, possibly null, so the wait below only passes once a new
        // code has arrived.
        String before = server().lastSmsCode("13800000000");
        form.findViewById(R.id.aty_login_code_button).performClick();
        assertTrue(waitUntil(() -> server().lastSmsCode("13800000000") != null && !server().lastSmsCode("13800000000").equals(before)));
        String code = server().lastSmsCode("13800000000");

        ((TextView) form.findViewById(R.id.aty_login_code_edittext)).setText(code.equals("000000") ? "000001" : "000000");
        form.findViewById(R.id.aty_login_button).performClick();
        // Error texts carry the server's error code in parentheses; 1001 is the code this message
        // is expected with.
        String wrong = login.getString(R.string.verification_code_error) + " (error code : 1001)";
        assertTrue(waitUntil(() -> texts(login.getWindow().getDecorView()).contains(wrong)));

        ((TextView) form.findViewById(R.id.aty_login_code_edittext)).setText(code);
        form.findViewById(R.id.aty_login_button).performClick();
        assertTrue(waitUntil(login::isFinishing));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Tears the finished login screen down.
        AppHost.leave(login);
    }

    @Test
    public void weChatSignInMakesAStudentWhoSignsInAgainAndQqIsAnother() throws Exception {
        AppHost.grantRequestedPermissions();
        Activity login = launch(new Intent(app, LoginActivity.class));
        login.findViewById(R.id.login_wechat).performClick();
        // A first WeChat sign-in creates a student and opens profile completion with the nickname
        // filled in.
        Activity edit = launch(AccountSteps.started(login, EditInfoActivity.class));
        assertEquals("Wechat user", ((TextView) edit.findViewById(R.id.nickname_et)).getText().toString());
        int student = DUser.with(app).getId();
        // An account made through WeChat has an empty mobile, not a number.
        assertEquals("", DUser.with(app).getMobile());

        // With the profile completed (on the screen, as ProfileTest does), WeChat signs the same student in to the main screen.
        ServiceRest.getInstance(app).getStudentApi().completeInfo(student, "", "", "Wei", 1).toBlocking().single();
        Activity again = launch(new Intent(app, LoginActivity.class));
        again.findViewById(R.id.login_wechat).performClick();
        // With the profile complete, WeChat now leads to the main screen, and the stored id shows
        // it is the same student.
        assertNotNull(AccountSteps.started(again, MainActivity.class));
        assertEquals(student, DUser.with(app).getId());

        // QQ sign-in creates a student of its own, so its id differs from the WeChat one.
        Activity qq = launch(new Intent(app, LoginActivity.class));
        qq.findViewById(R.id.login_qq).performClick();
        assertEquals("QQ user", ((TextView) launch(AccountSteps.started(qq, EditInfoActivity.class))
                .findViewById(R.id.nickname_et)).getText().toString());
        assertNotEquals(student, DUser.with(app).getId());
    }

    @Test
    public void registeringANewNumberLogsInAndOpensProfileCompletion() throws Exception {
        // A number not yet registered, so registration creates a new account.
        String mobile = AccountSteps.newNumber();
        // register submits the form and next returns the intent started afterwards.
        Intent edit = AccountSteps.next(AccountSteps.register(mobile, "654321"));

        assertEquals(EditInfoActivity.class.getName(), edit.getComponent().getClassName());
        // The source extra tells profile completion it was reached from login.
        assertEquals("login", edit.getStringExtra("source"));
        assertEquals(mobile, DUser.with(app).getMobile());
        // Signing in again while the profile is still incomplete leads to profile completion once
        // more.
        Activity again = passwordLogin(mobile, "654321");
        assertEquals(EditInfoActivity.class.getName(), AccountSteps.next(again).getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        String mobile = AccountSteps.newNumber();
        // Registers first, so the number whose password is reset exists.
        AccountSteps.next(AccountSteps.register(mobile, "654321"));
        Activity login = launch(new Intent(app, LoginActivity.class));
        login.findViewById(R.id.forget_pwd_tv).performClick();
        Activity forget = launch(shadowOf(login).getNextStartedActivity());
        AccountSteps.type(forget, R.id.aty_login_phone_edittext, mobile);
        // requestCode asks the forget screen to send a code and returns the code the server sent.
        AccountSteps.type(forget, R.id.aty_login_code_edittext, AccountSteps.requestCode(forget, mobile));
        AccountSteps.type(forget, R.id.aty_login_pwd_edittext, "111111");
        forget.findViewById(R.id.aty_login_button).performClick();

        // Finishing the forget screen is the sign the reset went through; the toast confirms it.
        assertTrue(waitUntil(forget::isFinishing));
        AppHost.leave(forget);
        assertEquals(app.getString(R.string.pwd_update_success), ShadowToast.getTextOfLatestToast());
        // The old password must now fail, with error code 1005 shown.
        Activity old = passwordLogin(mobile, "654321");
        assertTrue(AccountSteps.shows(old, app.getString(R.string.incorrect_username_or_password) + " (error code : 1005)"));
        // The new password works and, with the profile still incomplete, leads to profile
        // completion.
        assertEquals(EditInfoActivity.class.getName(), AccountSteps.next(passwordLogin(mobile, "111111")).getComponent().getClassName());
    }

    /**
     * Returns right after the tap without waiting, so callers decide what outcome to wait for.
     */
    private Activity passwordLogin(String mobile, String password) throws Exception {
        Activity login = launch(new Intent(app, LoginActivity.class));
        AccountSteps.type(login, R.id.aty_login_phone_edittext, mobile);
        AccountSteps.type(login, R.id.aty_login_pwd_edittext, password);
        login.findViewById(R.id.aty_login_button).performClick();
        return login;
    }
}
