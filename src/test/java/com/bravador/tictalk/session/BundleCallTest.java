/*
 * Buys a tutoring bundle directly through the REST client, then walks from the lesson page into an
 * audio call that carries the bundle's id. CallDevice drives the main looper and moves both the
 * device clock and the stub server's time. This lets the two-hour bundle be used up in two steps
 * without real waiting.
 */
package com.bravador.tictalk.session;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.course.oneToOneCourse.lessondetail.ui.LessonDetailActivity;
import com.bravador.tictalk.session.audio.ui.VoiceCallActivity;
import com.netease.nimlib.sdk.avchat.AVChatManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The tutor of a bought bundle is called from the lesson page; the call is cut off when the bundle's time runs out. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = CallDevice.CLOCK)
public class BundleCallTest {

    @Test
    public void bundleCallEndsWhenItsTimeRunsOut() throws Exception {
        CallDevice device = new CallDevice();
        device.signIn("13800000000");
        // Bundle 106 of lesson 4 (tutor Grace Evans, two hours) is bought.
        assertEquals(0, ServiceRest.getInstance(device.app).getStudentApi().buyBundle(106).toBlocking().single().getStatus());

        Activity lesson = device.open(new Intent(device.app, LessonDetailActivity.class).putExtra(LessonDetailActivity.KEY_FOR_LESSON_ID, 4));
        TextView button = (TextView) lesson.findViewById(R.id.buy_call_bt);
        // The button's text changes as the page loads, so the click waits for the call_tutor text.
        assertTrue(device.waitFor(() -> lesson.getString(R.string.call_tutor).equals(button.getText().toString())));
        button.performClick();
        device.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();   // audio
        Intent[] call = new Intent[1];
        // A one-element array lets the lambda keep the intent it found, because started() consumes
        // the started-activity queue as it searches.
        assertTrue(device.waitFor(() -> (call[0] = device.started(VoiceCallActivity.class)) != null));
        assertEquals(106, call[0].getIntExtra("bundleId", 0));
        Activity screen = device.open(call[0]);
        // The call sent to the tutor names bundle 106 in its extension JSON.
        assertEquals("{\"bundle\":{\"id\":106}}", AVChatManager.getInstance().getCallExtension());

        AVChatManager.getInstance().peerAnswer();
        assertTrue(device.waitFor(() -> lesson.getString(R.string.talking).equals(VoiceCallTest.text(screen, R.id.connection_status))));
        // At 119 minutes into a 120-minute bundle, the call is still up.
        device.advance(Duration.ofMinutes(119));
        assertTrue(AVChatManager.getInstance().isInCall());
        // 61 more seconds make 120 min 61 s, past the bundle; advance also sleeps 1200 ms so the
        // call's one-second loop sees the new time.
        device.advance(Duration.ofSeconds(61));
        assertTrue(device.waitFor(screen::isDestroyed));
        assertFalse(AVChatManager.getInstance().isInCall());
        assertEquals(lesson.getString(R.string.time_run_out), ShadowToast.getTextOfLatestToast());
    }
}
