/*
 * Exercises call endings that never reach talking, each driven through CallDevice. One device and
 * sign-in serve four rounds in turn. Each round rings a fresh audio call and ends it by peer
 * refusal, a busy peer, a timeout, or the student's own hang-up. A separate test empties the
 * server balance before the audio button on a tutor page is pressed, and restores it afterwards.
 */
package com.bravador.tictalk.session;

import android.app.Activity;
import android.content.Intent;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.common.DUser;
import com.bravador.tictalk.session.audio.ui.VoiceCallActivity;
import com.bravador.tictalk.tutor.tutorDetail.ui.TutorDetailActivity;
import com.bravador.tictalk.session.comment.ui.RateTutorActivity;
import com.netease.nimlib.sdk.avchat.AVChatManager;

import apphost.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** How calls end: exit codes and their messages, and the balance checks before and during a call. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = CallDevice.CLOCK)
public class CallRulesTest {

    /** Refused, busy, unanswered or cancelled before an answer: the screen closes, no "call finished", no rating. */
    @Test
    public void callsEndedBeforeAnAnswerCloseQuietly() throws Exception {
        CallDevice device = new CallDevice();
        device.signIn("13800000000");
        // Each round must leave the screen destroyed and the service gone, or the next ring would
        // start inside the previous call.
        for (String end : new String[] {"reject", "busy", "timeout", "cancel"}) {
            Activity screen = VoiceCallTest.ring(device, "audio");
            // Resetting here keeps toasts from earlier rounds out of this round's count.
            ShadowToast.reset();
            if (end.equals("reject")) AVChatManager.getInstance().peerReject();
            else if (end.equals("busy")) AVChatManager.getInstance().peerBusy();
            else if (end.equals("timeout")) AVChatManager.getInstance().peerTimeout();
            else screen.findViewById(R.id.hangup_button).performClick();
            // The round name is the failure message, so a failing round names itself.
            assertTrue(end, device.waitFor(() -> screen.isDestroyed() && device.service() == null));
            assertFalse(end, AVChatManager.getInstance().isInCall());
            assertEquals(end, 0, ShadowToast.shownToastCount());
            // No rating screen is started, unlike a call that ends after an answer.
            assertNull(end, device.started(RateTutorActivity.class));
        }
    }

    /** push_call answers 1021 when the balance can't pay a minute: the tutor's page says so and no call starts. */
    @Test
    public void tooLittleBalanceBeforeTheCallStartsNone() throws Exception {
        CallDevice device = new CallDevice();
        device.signIn("13800000000");
        int before = DUser.with(device.app).getBalance();
        AppHost.server().setBalance("13800000000", 0);
        try {
            Activity detail = device.open(new Intent(device.app, TutorDetailActivity.class).putExtra(TutorDetailActivity.ID, 5));
            // The result is not asserted; the wait only lets the tutor name load before the button
            // is pressed.
            device.waitFor(() -> VoiceCallTest.text(detail, R.id.aty_teacher_detail_name).length() > 0);
            detail.findViewById(R.id.aty_teacher_detail_audio_bt).performClick();
            String message = detail.getString(R.string.insufficiency_balance);
            assertTrue(device.waitFor(() -> AppHost.texts(detail.getWindow().getDecorView()).contains(message)));
            assertNull(device.started(VoiceCallActivity.class));
            assertFalse(AVChatManager.getInstance().isInCall());
        } finally {
            // Restores the balance read from the signed-in user even when an assertion fails, so
            // the stub server is not left at 0.
            AppHost.server().setBalance("13800000000", before);
        }
    }
}
