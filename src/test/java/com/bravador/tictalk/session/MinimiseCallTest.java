/*
 * Starts from a talking call and checks each way of moving between the call screen, its floating
 * button and its ongoing notification. Minimising destroys the screen and adds one FloatingButton
 * window. The notification's content intent and a tap on the button each bring the screen back and
 * remove the button. The notification's hang-up broadcast ends the call, stops the service and
 * starts the rating screen.
 */
package com.bravador.tictalk.session;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.bravador.tictalk.R;
import com.bravador.tictalk.session.audio.SessionRemoteViewHolder;
import com.bravador.tictalk.session.audio.ui.VoiceCallActivity;
import com.bravador.tictalk.session.comment.ui.RateTutorActivity;
import com.bravador.tictalk.session.widgt.FloatingButton;
import com.netease.nimlib.sdk.avchat.AVChatManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A call is minimised to the floating button, brought back by the notification and by the button, and hung up from the notification. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = CallDevice.CLOCK)
public class MinimiseCallTest {

    @Test
    public void minimiseResumeAndHangUpFromTheNotification() throws Exception {
        CallDevice device = new CallDevice();
        Activity screen = VoiceCallTest.talk(device);
        NotificationManager notifications = (NotificationManager) device.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The ongoing call notification is looked up by its tag and must exist while talking.
        Notification ongoing = shadowOf(notifications).getNotification(SessionRemoteViewHolder.REMOTE_NOTIFICATION_AUDIO_CONTROL_TAG);
        assertNotNull(ongoing);

        screen.findViewById(R.id.zoom_in_bt).performClick();
        // settle lets CallDevice destroy the finishing screen at once, as a device would.
        device.settle();
        assertTrue(screen.isDestroyed());
        assertEquals(1, floating(device).size());

        // The notification's body brings the call screen back, talking; the floating button goes.
        Activity back = device.open(shadowOf(ongoing.contentIntent).getSavedIntent());
        // The screen opened from the saved content intent comes back in the talking state.
        assertEquals(back.getString(R.string.talking), VoiceCallTest.text(back, R.id.connection_status));
        assertEquals(0, floating(device).size());

        // Minimised again, a tap on the floating button brings it back too.
        back.findViewById(R.id.zoom_in_bt).performClick();
        device.settle();
        View button = floating(device).get(0);
        // A down and an up at the same point, 50 ms apart, make a tap without a drag.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        device.settle();
        Intent relaunch = device.started(VoiceCallActivity.class);
        // Opened from the button, the call screen is also given the notification as its source.
        assertEquals(SessionHelper.FROM_NOTIFICATION, relaunch.getIntExtra("source", 0));
        assertEquals(0, floating(device).size());

        // The notification's hang-up button.
        PendingIntent hangUp = PendingIntent.getBroadcast(device.app, 11, new Intent(SessionRemoteViewHolder.broadCastName),
                PendingIntent.FLAG_NO_CREATE);
        // FLAG_NO_CREATE returns only a pending intent the app already made with request code 11
        // and this action, so this fires the notification's own hang-up broadcast.
        hangUp.send();
        assertTrue(device.waitFor(() -> device.service() == null));
        assertFalse(AVChatManager.getInstance().isInCall());
        // A call ended after an answer does start the rating screen.
        assertNotNull(device.started(RateTutorActivity.class));
    }

    /**
     * Copies the window manager's views and keeps only the FloatingButton ones.
     */
    private static List<View> floating(CallDevice device) {
        ShadowWindowManagerImpl windows = Shadow.extract(device.app.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = new java.util.ArrayList<>(windows.getViews());
        views.removeIf(v -> !(v instanceof FloatingButton));
        return views;
    }
}
