/*
 * Drives a student from a finished call to a stored review. VoiceCallTest.talk signs in, calls
 * tutor 5, has the peer answer and advances the clock 61 seconds, so the hang-up ends a call
 * longer than a minute and a rating screen is started. Stars are set and a comment is typed on a
 * separate writing screen, and its result is handed back to the rater by hand. The rater is then
 * submitted, and a fresh page for tutor 5 is polled until the comment appears.
 */
package com.bravador.tictalk.session;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.bravador.tictalk.R;
import com.bravador.tictalk.session.comment.ui.RateTutorActivity;
import com.bravador.tictalk.session.comment.ui.WriteCommentActivity;
import com.bravador.tictalk.tutor.tutorDetail.ui.TutorDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import apphost.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After a call of over a minute the rating screen comes up; stars and a written comment reach the tutor's page. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = CallDevice.CLOCK)
public class RateTutorTest {

    @Test
    public void rateTheTutorAfterACall() throws Exception {
        CallDevice device = new CallDevice();
        // Hanging up after the 61 seconds that talk advanced is what should start the rating
        // screen.
        VoiceCallTest.talk(device).findViewById(R.id.hangup_button).performClick();
        device.settle();
        // device.started finds the recorded start intent, and open turns it into a live activity
        // so its views can be used.
        Activity rate = device.open(device.started(RateTutorActivity.class));
        assertEquals("Li Na", VoiceCallTest.text(rate, R.id.tutor_name));

        ((RatingBar) rate.findViewById(R.id.rate_bar)).setRating(5);
        rate.findViewById(R.id.comment_layout).performClick();
        // The comment area starts the writer for a result. The saved request intent is later used
        // to route the writer's answer back to the rating screen.
        ShadowActivity.IntentForResult write = shadowOf(rate).getNextStartedActivityForResult();
        Activity writer = device.open(write.intent);
        assertEquals(WriteCommentActivity.class, writer.getClass());
        ((EditText) writer.findViewById(R.id.comment_edittext)).setText("Patient and clear, thank you.");
        writer.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        // The writer was opened by the test rather than by the framework, so its result code and
        // data are passed to the rater here. Without this step the comment would never reach
        // comment_text.
        shadowOf(rate).receiveResult(write.intent, shadowOf(writer).getResultCode(), shadowOf(writer).getResultIntent());
        device.settle();
        assertEquals("Patient and clear, thank you.", VoiceCallTest.text(rate, R.id.comment_text));

        rate.findViewById(R.id.comment_button).performClick();
        // The rating screen being destroyed is the sign that submission finished. waitFor returns
        // false if that never happens.
        assertTrue(device.waitFor(rate::isDestroyed));
        // Tutor 5 is the Li Na of the call. A newly opened detail page shows the comment only if
        // it was stored, not merely kept on the rating screen.
        Activity detail = device.open(new Intent(device.app, TutorDetailActivity.class).putExtra(TutorDetailActivity.ID, 5));
        boolean shown = device.waitFor(() -> AppHost.texts(detail.getWindow().getDecorView()).contains("Patient and clear, thank you."));
        // On failure, the message lists every text found on the page.
        assertTrue(AppHost.texts(detail.getWindow().getDecorView()).toString(), shown);
    }
}
