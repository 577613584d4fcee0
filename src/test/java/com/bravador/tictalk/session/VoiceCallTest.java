package com.bravador.tictalk.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.widget.TextView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.balance.event.UpdateBalanceEvent;
import com.bravador.tictalk.account.sessionLog.model.CallLog;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.base.http.StudentApi;
import com.bravador.tictalk.session.audio.event.SessionStatusEvent;
import com.bravador.tictalk.session.audio.ui.VoiceCallActivity;
import com.bravador.tictalk.session.comment.ui.RateTutorActivity;
import com.bravador.tictalk.tutor.tutorDetail.ui.TutorDetailActivity;
import com.netease.nimlib.sdk.avchat.AVChatManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import apphost.AppHost;
import stubserver.StubServer;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A voice call to a tutor from the tutor's page, answered, talked past a minute and hung up. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = CallDevice.CLOCK)
public class VoiceCallTest {

    /** Opens tutor 5's page, taps the call button and returns the call screen, ringing. */
    static Activity ring(CallDevice device, String button) throws Exception {
        // On Wi-Fi (on mobile data a video call asks first).
        shadowOf((ConnectivityManager) device.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        Activity detail = device.open(new Intent(device.app, TutorDetailActivity.class).putExtra(TutorDetailActivity.ID, 5));
        device.waitFor(() -> ((TextView) detail.findViewById(R.id.aty_teacher_detail_name)).getText().length() > 0);
        detail.findViewById("audio".equals(button) ? R.id.aty_teacher_detail_audio_bt : R.id.aty_teacher_detail_video_bt).performClick();
        Intent[] call = new Intent[1];
        assertTrue(device.waitFor(() -> (call[0] = device.started("audio".equals(button)
                ? VoiceCallActivity.class : com.bravador.tictalk.session.video.ui.VideoCallActivity.class)) != null));
        Activity screen = device.open(call[0]);
        assertTrue(AVChatManager.getInstance().isInCall());
        return screen;
    }

    /** Signed in, a voice call to tutor 5 answered and talked for 61 seconds; returns the talking screen. */
    static Activity talk(CallDevice device) throws Exception {
        device.signIn("13800000000");
        Activity screen = ring(device, "audio");
        AVChatManager.getInstance().peerAnswer();
        assertTrue(device.waitFor(() -> screen.getString(R.string.talking).equals(text(screen, R.id.connection_status))));
        device.advance(Duration.ofSeconds(61));
        return screen;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void callAnsweredTalkedPastAMinuteAndHungUp() throws Exception {
        CallDevice device = new CallDevice();
        Activity screen = talk(device);
        assertEquals("Li Na", text(screen, R.id.user_name));
        assertTrue(text(screen, R.id.duration), text(screen, R.id.duration).startsWith("01:0"));
        assertNotNull(device.service());
        StudentApi api = ServiceRest.getInstance(device.app).getStudentApi();
        int balance = api.getUserProfile().toBlocking().single().getData().getStudent().getBalance();
        BalanceWatcher app = new BalanceWatcher();
        EventBus.getDefault().register(app);
        try {
            screen.findViewById(R.id.hangup_button).performClick();
            device.settle();
        } finally {
            EventBus.getDefault().unregister(app);
        }
        // The backend settles the call at the hang-up: one whole minute at Li Na's 1.50 a minute, as the app counts.
        assertEquals(balance - 150, api.getUserProfile().toBlocking().single().getData().getStudent().getBalance());
        assertEquals(balance - 150, app.balance);
        assertTrue(screen.isDestroyed());
        assertFalse(AVChatManager.getInstance().isInCall());
        assertEquals(screen.getString(R.string.call_finished), ShadowToast.getTextOfLatestToast());
        Intent rate = device.started(RateTutorActivity.class);
        assertEquals("Li Na", rate.getStringExtra("tutorName"));
        assertTrue(rate.getIntExtra("callId", 0) > 0);
        assertEquals(null, device.service());
    }

    /**
     * With 4.00 at Li Na's 1.50 a minute, the app cuts the call at 3:00, the first whole minute the
     * balance can't pay, with its message; the backend records and charges the same three minutes.
     */
    @Test
    public void tooLittleBalanceEndsTheCallAtAWholeMinute() throws Exception {
        CallDevice device = new CallDevice();
        AppHost.server().setBalance("13800000000", 400);
        device.signIn("13800000000");
        BalanceWatcher app = new BalanceWatcher();
        EventBus.getDefault().register(app);
        try {
            Activity screen = ring(device, "audio");
            AVChatManager.getInstance().peerAnswer();
            assertTrue(device.waitFor(() -> screen.getString(R.string.talking).equals(text(screen, R.id.connection_status))));
            // Half a second into the third whole minute; the call's one-second loop checks there.
            long now = SystemClock.uptimeMillis();
            long started = (now / 1000 - SessionHelper.getInstance().getSessionDuration()) * 1000;
            long ahead = started + 180000 + 500 - now;
            StubServer.passTime(ahead / 1000 + 1);
            ShadowSystemClock.advanceBy(Duration.ofMillis(ahead));
            assertTrue(app.closed.await(3, TimeUnit.SECONDS));
            assertTrue(device.waitFor(screen::isDestroyed));
            assertFalse(AVChatManager.getInstance().isInCall());
            assertEquals(screen.getString(R.string.no_enough_balance), ShadowToast.getTextOfLatestToast());
            StudentApi api = ServiceRest.getInstance(device.app).getStudentApi();
            CallLog call = api.callList(1).toBlocking().single().getData().getCallLogs().get(0);
            assertEquals(180, call.getDuration());
            assertEquals(450, call.getCost());
            assertEquals(-50, api.getUserProfile().toBlocking().single().getData().getStudent().getBalance());
            assertEquals(-50, app.balance);
        } finally {
            EventBus.getDefault().unregister(app);
            AppHost.server().setBalance("13800000000", 20000);   // as seeded
        }
    }

    /** Keeps the new balance the app works out itself at a call's end, and is told when a close is posted. */
    public static class BalanceWatcher {
        int balance = -1;
        final CountDownLatch closed = new CountDownLatch(1);

        @Subscribe(threadMode = ThreadMode.PostThread)
        public void on(UpdateBalanceEvent event) {
            balance = event.balance;
        }

        @Subscribe(threadMode = ThreadMode.PostThread)
        public void on(SessionStatusEvent event) {
            if (event.getStatus() == SessionStatusEvent.STATUS_CLOSE) closed.countDown();
        }
    }
}
