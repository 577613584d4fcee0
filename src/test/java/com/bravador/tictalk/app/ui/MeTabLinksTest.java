/*
 * Checks where each link on the 'me' tab leads. setUp resets the device, signs in the demo
 * student, opens tab 3 and waits for the student's name, so every test starts on a loaded 'me'
 * tab. The invite and about-us tests launch the screen each link starts and read the URL its
 * WebView last loaded. pageOf also appends the toolbar title. The become-a-tutor and
 * customer-service tests only check the browser and dialer intents those links send.
 */
package com.bravador.tictalk.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.AccountSteps;
import com.bravador.tictalk.app.WebRouter;
import com.bravador.tictalk.app.share.ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apphost.AppHost;

import static apphost.AppHost.launch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J37 invite friends, J38 about us and its web pages, J39 become a tutor, J40 call customer service. */
@RunWith(RobolectricTestRunner.class)
public class MeTabLinksTest {

    /**
     * The 'me' tab's activity, set fresh by setUp before each test.
     */
    private Activity me;

    @Before
    public void setUp() throws Exception {
        AccountSteps.freshDevice();
        AppHost.signIn("13800000000", "123456");
        me = AccountSteps.mainTab(3);
        // Waiting for the student's name makes sure the tab has loaded its data before any link is
        // clicked.
        AccountSteps.shows(me, "Demo Student");
    }

    @Test
    public void inviteFriendsShowsTheInvitationPageOfTheStudentsCode() throws Exception {
        me.findViewById(R.id.getLuck).performClick();
        Intent intent = AccountSteps.started(me, ShareActivity.class);
        Activity share = launch(intent);

        // The invitation URL ends with the invite code that the me tab put in the share intent, so
        // the page is tied to this student's code.
        assertEquals("http://lessons.example/site/mobile/getluck.html?i=" + intent.getStringExtra("inviteCode"),
                shadowOf((WebView) share.findViewById(R.id.share_webview)).getLastLoadedUrl());
    }

    @Test
    public void aboutUsOpensTheOfficialSiteAndTheUserRules() throws Exception {
        me.findViewById(R.id.about_us_layout).performClick();
        Activity about = launch(AccountSteps.started(me, AboutUsActivity.class));
        about.findViewById(R.id.officail_web_layout).performClick();
        // pageOf gives the URL and the toolbar title joined by a space; the official site's URL is
        // followed by the offical_web title.
        assertEquals("http://www.companysite.example/ " + about.getString(R.string.offical_web),
                pageOf(AccountSteps.started(about, DisplayWebviewActivity.class)));
        about.findViewById(R.id.use_rule_layout).performClick();
        assertEquals("http://companysite.example/site/mobile/agreement.html " + about.getString(R.string.user_rule),
                pageOf(AccountSteps.started(about, DisplayWebviewActivity.class)));
    }

    @Test
    public void becomeATutorOpensTheTutorPageInTheBrowser() throws Exception {
        me.findViewById(R.id.become_tutor_layout).performClick();
        Activity become = launch(AccountSteps.started(me, BecomeTutorActivity.class));
        become.findViewById(R.id.download_bt).performClick();

        Intent browser = shadowOf(become).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The download button opens the tutor page as a VIEW intent to the URL that
        // WebRouter.BETUTOR holds.
        assertEquals(WebRouter.BETUTOR.getUrl(), browser.getDataString());
    }

    @Test
    public void callCustomerServiceOpensTheDialerWithItsNumber() throws Exception {
        me.findViewById(R.id.call_server_layout).performClick();

        Intent dial = shadowOf(me).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The customer service link only opens the dialer with the number filled in; it does not
        // place the call.
        assertEquals("tel:5550100", dial.getDataString());
    }

    /** The address the page loaded and the title its toolbar shows. */
    private static String pageOf(Intent intent) throws Exception {
        Activity page = launch(intent);
        return shadowOf((WebView) page.findViewById(R.id.display_webview)).getLastLoadedUrl() + " "
                + ((Toolbar) page.findViewById(R.id.toolbar_actionbar)).getTitle();
    }
}
