/*
 * Checks that ResponseStatusHepler shows each server status as its own localized message followed
 * by the status code. A LoginActivity is used as the host screen. Each response is built by
 * parsing JSON with Gson, and the test waits for the expected text to appear in the window.
 */
package com.bravador.tictalk.base.http;

import android.app.Activity;
import android.content.Intent;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.login.ui.LoginActivity;
import com.bravador.tictalk.base.ui.SnackMsgView;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apphost.AppHost;

import static org.junit.Assert.assertTrue;

/** The message a screen shows for a server status. */
@RunWith(RobolectricTestRunner.class)
public class ResponseStatusHeplerTest {

    @Test
    public void eachStatusShowsItsOwnMessageWithItsCode() throws Exception {
        // The login screen is cast to SnackMsgView below, so the host screen must implement it.
        Activity screen = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // Each pair is a status code and the string resource expected for it.
        int[][] cases = {
                {1000, R.string.token_expired}, {1009, R.string.lack_of_registration_information},
                {1002, R.string.number_has_been_used}, {1056, R.string.bundle_been_bought},
                {4006, R.string.times_of_withdraw_reach_ceiling}};
        for (int[] c : cases) {
            // The server message "x" never appears in the expected text; what is shown comes from
            // the resource for the status.
            BaseResponse response = new Gson().fromJson("{\"status\":" + c[0] + ",\"message\":\"x\"}", BaseResponse.class);
            ResponseStatusHepler.showStatusMsg((SnackMsgView) screen, response);
            // For example, status 1000 must show the token_expired string followed by " (error
            // code : 1000)".
            String shown = screen.getString(c[1]) + " (error code : " + c[0] + ")";
            assertTrue(shown, AppHost.waitUntil(() -> AppHost.texts(screen.getWindow().getDecorView()).contains(shown)));
        }
    }
}
