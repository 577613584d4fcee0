/*
 * Checks how BaseApplication counts its activities to decide whether the app is in the foreground,
 * in the background or inactive. It uses two AboutUsActivity instances driven through their
 * lifecycles. A callback that records event names is registered after the first screen is set up.
 * The expected list ends up holding only background, foreground and exit: no enter event is
 * recorded, even though the second screen is created after registration.
 */
package com.bravador.tictalk.base;

import android.app.Activity;
import android.os.Bundle;

import com.bravador.tictalk.app.ui.AboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The application's foreground / background / exit counting over its activities. */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void theAppGoesToTheBackgroundWhenItsLastScreenStopsAndComesBack() {
        ActivityController<AboutUsActivity> about = Robolectric.buildActivity(AboutUsActivity.class).setup();
        final List<String> events = new ArrayList<>();
        BaseApplication.registerApplicationLifecycleCallbacks(new BaseApplication.SimpleApplicationLifecycleCallback() {
            @Override public void onApplicationBroughtToBackground(Activity activity) { events.add("background"); }
            @Override public void onApplicationBroughtToForeground(Activity activity, long millis) { events.add("foreground"); }
            @Override public void onApplicationEnter(Activity activity, Bundle state) { events.add("enter"); }
            @Override public void onApplicationExit() { events.add("exit"); }
        });
        assertTrue(BaseApplication.isForgroundRunning());

        ActivityController<AboutUsActivity> second = Robolectric.buildActivity(AboutUsActivity.class).setup();
        // With one of the two screens stopped, the app still counts as in the foreground.
        about.pause().stop();
        assertTrue(BaseApplication.isForgroundRunning());
        second.pause().stop();
        // Stopping the last started screen is what moves the app to the background and records
        // "background".
        assertTrue(BaseApplication.isBackgroundRunning());
        // Restarting and resuming that screen brings the app back and records "foreground".
        second.restart().resume();
        assertTrue(BaseApplication.isForgroundRunning());

        // After doExit, stopping the screen again still leaves the app reported as foreground, and
        // no second background event is recorded.
        BaseApplication.doExit();
        second.pause().stop();
        assertTrue(BaseApplication.isForgroundRunning());
        about.destroy();
        second.destroy();
        // Only after both screens are destroyed is the app inactive; the exit event is the last
        // one recorded.
        assertTrue(BaseApplication.isInactive());
        assertEquals(Arrays.asList("background", "foreground", "exit"), events);
    }
}
