/*
 * Changes a registered student's mobile from the me tab. The number screen leads to the captcha
 * screen, where the code sent to the new number is entered. A wrong code must be refused with
 * error 1001 before the right one succeeds. The result is checked on the server through the
 * profile API rather than on screen.
 */
package com.bravador.tictalk.account.mobile;

import android.app.Activity;
import android.app.Application;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.AccountSteps;
import com.bravador.tictalk.account.mobile.ui.InputCaptchaActivity;
import com.bravador.tictalk.account.mobile.ui.MobileActivity;
import com.bravador.tictalk.base.http.ServiceRest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apphost.AppHost;

import static apphost.AppHost.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J9 change the mobile number from the 'me' tab. */
@RunWith(RobolectricTestRunner.class)
public class MobileTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AccountSteps.freshDevice();
    }

    @Test
    public void changingTheNumberNeedsTheCodeSentToTheNewOne() throws Exception {
        AccountSteps.next(AccountSteps.register(AccountSteps.newNumber(), "654321"));
        Activity main = AccountSteps.mainTab(3);
        main.findViewById(R.id.phone_number_layout).performClick();
        Activity mobile = launch(AccountSteps.started(main, MobileActivity.class));
        String newNumber = AccountSteps.newNumber();
        // A seven-digit number is too short, so the update button stays disabled.
        AccountSteps.type(mobile, R.id.aty_login_phone_edittext, "1380000");
        assertFalse(mobile.findViewById(R.id.aty_update_mobile_button).isEnabled());
        AccountSteps.type(mobile, R.id.aty_login_phone_edittext, newNumber);
        mobile.findViewById(R.id.aty_update_mobile_button).performClick();

        // A valid number opens the captcha screen, which sends the code to the new number.
        Activity captcha = launch(AccountSteps.started(mobile, InputCaptchaActivity.class));
        String code = AccountSteps.requestCode(captcha, newNumber);
        // Types a code sure to be wrong, 000001 if the real one is 000000, otherwise 000000.
        AccountSteps.type(captcha, R.id.aty_login_code_edittext, code.equals("000000") ? "000001" : "000000");
        captcha.findViewById(R.id.aty_update_mobile_button).performClick();
        assertTrue(AccountSteps.shows(captcha, app.getString(R.string.verification_code_error) + " (error code : 1001)"));
        AccountSteps.type(captcha, R.id.aty_login_code_edittext, code);
        captcha.findViewById(R.id.aty_update_mobile_button).performClick();

        assertTrue(AccountSteps.shows(captcha, app.getString(R.string.successful_change_phNum)));
        // Backs out of the captcha screen once the change succeeds.
        captcha.onBackPressed();                                              // done: back to the number screen
        AppHost.leave(captcha);
        // Reads the profile from the server and blocks on it, so the check does not depend on what
        // the app cached.
        assertEquals(newNumber, ServiceRest.getInstance(app).getStudentApi().getUserProfile()
                .toBlocking().first().getData().getStudent().getMobile());
    }
}
