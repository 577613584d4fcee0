package com.bravador.tictalk.session;

import android.app.Application;
import android.content.Intent;

import com.bravador.tictalk.app.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import apphost.AppHost;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A custom push reaches the open app as the app's own broadcast; a notification opened while the app is in the background brings up the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void pushesReachTheAppAndAnOpenedNotificationShowsTheMainScreen() throws Exception {
        AppHost.server();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.idleFor(300);
        while (shadowOf(app).getNextStartedActivity() != null) ;

        // The host delivers a custom message while the app is open.
        app.sendBroadcast(push(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "Your lesson starts soon")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"lesson\":4}"));
        AppHost.idleFor(300);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent forwarded = sent.get(sent.size() - 1);
        assertEquals("com.bravador.tictalk.MESSAGE_RECEIVED_ACTION", forwarded.getAction());
        assertEquals("Your lesson starts soon", forwarded.getStringExtra("message"));
        assertEquals("{\"lesson\":4}", forwarded.getStringExtra("extras"));

        // Opened while the app is open: nothing new starts.
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED));
        AppHost.idleFor(300);
        assertNull(shadowOf(app).getNextStartedActivity());

        // The user leaves the app, then opens a push notification.
        main.pause().stop();
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, "{}"));
        AppHost.idleFor(300);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("{}", opened.getStringExtra(JPushInterface.EXTRA_EXTRA));
    }

    private static Intent push(String action) {
        return new Intent(action).addCategory("com.bravador.tictalk");
    }
}
