package com.bravador.tictalk.account;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.login.ui.LoginActivity;
import com.bravador.tictalk.app.ui.MainActivity;

import org.robolectric.RuntimeEnvironment;

import apphost.AppHost;

import static apphost.AppHost.launch;
import static apphost.AppHost.server;
import static apphost.AppHost.texts;
import static apphost.AppHost.waitUntil;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the account screens, step by step, shared by the account tests. */
public final class AccountSteps {

    private AccountSteps() {
    }

    /** A new app process with no account stored, talking to this sandbox's stub server. */
    public static void freshDevice() throws Exception {
        server();
        AppHost.freshProcess();
    }

    /** A mobile number nobody has used on the stub server in this run. */
    public static String newNumber() {
        return "137" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
    }

    /** Taps the screen's code button and returns the code the server then sent to the number. */
    public static String requestCode(Activity screen, String mobile) throws Exception {
        String before = server().lastSmsCode(mobile);
        screen.findViewById(R.id.aty_login_code_button).performClick();
        if (!waitUntil(() -> server().lastSmsCode(mobile) != null && !server().lastSmsCode(mobile).equals(before))) {
            throw new AssertionError("no SMS code sent: " + texts(screen.getWindow().getDecorView()));
        }
        return server().lastSmsCode(mobile);
    }

    /** Login screen -> register link -> a new number, its SMS code and a password; returns the register screen. */
    public static Activity register(String mobile, String password) throws Exception {
        Activity login = launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.registe_tv).performClick();
        Activity register = launch(shadowOf(login).getNextStartedActivity());
        type(register, R.id.aty_login_phone_edittext, mobile);
        type(register, R.id.aty_login_code_edittext, requestCode(register, mobile));
        type(register, R.id.aty_login_pwd_edittext, password);
        register.findViewById(R.id.aty_login_button).performClick();
        if (waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null)) {
            AppHost.leave(register);                                          // covered by the next screen
        }
        return register;
    }

    /** The screen the app started next, waiting for it a while; null when none. */
    public static Intent next(Activity screen) throws Exception {
        return started(screen, null);
    }

    /** The intent the app started for the given screen (others started meanwhile are passed over). */
    public static Intent started(Activity screen, Class<? extends Activity> type) throws Exception {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null
                && (type == null || type.getName().equals(next[0].getComponent().getClassName())));
        return next[0];
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static boolean shows(Activity screen, String text) throws Exception {
        return waitUntil(() -> texts(screen.getWindow().getDecorView()).contains(text));
    }

    /** The main screen with the given tab (0 tutors .. 3 me) selected. */
    public static Activity mainTab(int tab) throws Exception {
        Activity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        apphost.AppHost.idleFor(1000);
        return main;
    }
}
