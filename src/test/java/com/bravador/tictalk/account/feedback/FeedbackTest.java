/*
 * Drives the feedback screen under Robolectric against the app host. Every test starts from a
 * fresh device and signs in. One test submits feedback with two picked screenshots; the other
 * opens a picked screenshot full screen and closes it. The pickScreenshot helper answers the
 * gallery pick intent with a solid-colour PNG written to the cache directory, then checks the
 * slot's thumbnail. The slot helper finds a slot by its child index. Native graphics mode lets
 * real bitmap code write those pixels and read them back.
 */
package com.bravador.tictalk.account.feedback;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.AccountSteps;
import com.bravador.tictalk.account.feedback.ui.FeedbackActivity;
import com.bravador.tictalk.account.feedback.widget.FeedbackImgView;
import com.bravador.tictalk.app.ui.ShowBigImgActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import apphost.AppHost;

import static apphost.AppHost.launch;
import static apphost.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J36 feedback with screenshots, J41 a picked screenshot full screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest {

    /**
     * Used for resource strings and for the cache directory that holds the picked pictures.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test begins from the state freshDevice sets up rather
        // than from whatever an earlier test left.
        AccountSteps.freshDevice();
    }

    @Test
    public void feedbackWithTwoPicturesIsSent() throws Exception {
        AppHost.signIn("13800000000", "123456");
        Activity main = AccountSteps.mainTab(3);
        main.findViewById(R.id.feedback_layout).performClick();
        // A one-element array lets the lambda below store the captured intent so the test can use
        // it after the wait.
        ShadowActivity.IntentForResult[] open = new ShadowActivity.IntentForResult[1];
        // Polls until the tap on the me tab has started the feedback screen for a result.
        assertTrue(waitUntil(() -> (open[0] = shadowOf(main).getNextStartedActivityForResult()) != null));
        Activity feedback = launch(open[0].intent);
        // Confirming with no text must show the length error, so validation is checked before any
        // picture is added.
        feedback.findViewById(R.id.feedback_confirm_bt).performClick();
        assertTrue(AccountSteps.shows(feedback, app.getString(R.string.feedback_text_length_invalid)));

        pickScreenshot(feedback, 0);
        pickScreenshot(feedback, 1);
        // The text has leading and trailing spaces, so the send goes through with text that is not
        // bare.
        AccountSteps.type(feedback, R.id.feedback_ed, "  The call dropped twice.  ");
        feedback.findViewById(R.id.feedback_confirm_bt).performClick();

        // Sending is asynchronous; the screen finishes only once the submission has completed.
        assertTrue(waitUntil(feedback::isFinishing));
        // Hands the feedback screen's result code back to the main screen, whose result handling
        // shows the success toast asserted next.
        shadowOf(main).receiveResult(open[0].intent, shadowOf(feedback).getResultCode(), null);
        assertEquals(app.getString(R.string.success_feedback), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickedScreenshotOpensFullScreenAndATapClosesIt() throws Exception {
        AppHost.signIn("13800000000", "123456");
        // Opened directly, without going through the me tab, because only the picked slot matters
        // here.
        Activity feedback = launch(new Intent(app, FeedbackActivity.class));
        pickScreenshot(feedback, 0);
        slot(feedback, 0).getFeedbackImg().performClick();

        // Launches the full-screen viewer from the intent the slot tap started.
        Activity big = launch(AccountSteps.started(feedback, ShowBigImgActivity.class));
        ImageView image = (ImageView) big.findViewById(R.id.big_image);
        // Polls for up to 50 rounds of 200 ms, about 10 seconds of idle time, before giving up.
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            AppHost.idleFor(200);   // the image loader delivers its batch on a delayed main-thread post
        }
        assertTrue(image.getDrawable() != null);
        ((ViewGroup) image.getParent()).performClick();
        assertTrue(big.isFinishing());
    }

    /** Taps the slot's add button and picks a screenshot in the gallery; waits for its upload. */
    private void pickScreenshot(Activity feedback, int slot) throws Exception {
        // An empty slot's image view acts as its add button, so the tap opens the gallery pick.
        slot(feedback, slot).getFeedbackImg().performClick();
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // One file per slot, shot0.png and shot1.png, so two picks never overwrite each other.
        File file = new File(app.getCacheDir(), "shot" + slot + ".png");
        Bitmap bitmap = Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888);
        // Adding the slot index gives each slot a different colour, so slot 1's check cannot pass
        // on slot 0's picture.
        bitmap.eraseColor(0xff00aa55 + slot);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // A non-null image hash marks the slot's upload as finished, so later steps see a
        // completed slot.
        assertTrue(waitUntil(() -> slot(feedback, slot).getImageHash() != null));
        // The slot shows the picture as its thumbnail.
        Bitmap thumbnail = ((BitmapDrawable) slot(feedback, slot).getFeedbackImg().getDrawable()).getBitmap();
        // The centre pixel must equal the colour written, which shows the thumbnail is the picked
        // picture.
        assertEquals(0xff00aa55 + slot, thumbnail.getPixel(thumbnail.getWidth() / 2, thumbnail.getHeight() / 2));
    }

    /**
     * Slots are the children of the image layout in order, so index 0 is the first slot.
     */
    private static FeedbackImgView slot(Activity feedback, int slot) {
        return (FeedbackImgView) ((ViewGroup) feedback.findViewById(R.id.feedback_img_layout)).getChildAt(slot);
    }
}
