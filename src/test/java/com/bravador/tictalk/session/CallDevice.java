package com.bravador.tictalk.session;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import apphost.AppHost;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the system's part around a call, one main-thread task at a time: the services the app
 * starts are created, and screens that finish or services that stop themselves are destroyed at
 * once, as a device does. Test classes using it run with TimeUtils on Robolectric's clock
 * (instrumentedPackages), so a call's duration follows {@link #advance}. Frames are paused once
 * it opens a screen, so the ringing animation only moves with the clock.
 */
final class CallDevice {
    /** The @Config value that puts the app's call clock (TimeUtils) on Robolectric's clock. */
    static final String CLOCK = "com.bravador.tictalk.base.common.TimeUtils";

    final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private ServiceController<SessionService> service;

    CallDevice() {
        ShadowChoreographer.setPaused(false);
    }

    /** Signs in on the login screen (which waits with frames running), then pauses frames again. */
    void signIn(String mobile) throws Exception {
        boolean paused = ShadowChoreographer.isPaused();
        ShadowChoreographer.setPaused(false);
        AppHost.signIn(mobile, "123456");
        ShadowChoreographer.setPaused(paused);
    }

    /** Opens the screen an intent names, as the system would, and keeps it until it finishes. */
    Activity open(Intent intent) throws Exception {
        if (!ShadowChoreographer.isPaused()) {
            ShadowChoreographer.setPaused(true);
            // The call clock counts whole seconds from a non-zero start.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        screens.add(c);
        settle();
        return c.get();
    }

    /** The next screen the app started, skipping others; null if none. */
    Intent started(Class<?> type) {
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(type.getName())) {
                return i;
            }
        }
        return null;
    }

    SessionService service() {
        return service != null ? service.get() : null;
    }

    /** Waits, at most ten seconds, until the condition holds while network replies come back. */
    boolean waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        do {
            settle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** Moves the clock (the device's and the backend's) on by the given time, letting the call's own one-second loop see it. */
    void advance(Duration time) throws Exception {
        ShadowSystemClock.advanceBy(time);
        StubServer.passTime(time.getSeconds());
        settle();
        Thread.sleep(1200);
        settle();
    }

    /**
     * Runs the main-thread tasks now due, one at a time, doing the system's part after each; then
     * lets one frame pass (a pending layout holds other tasks back until the next frame) and runs
     * what that freed.
     */
    void settle() {
        runDue();
        ShadowSystemClock.advanceBy(Duration.ofMillis(17));
        runDue();
    }

    private void runDue() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        reap();
        while (!looper.isIdle()) {
            looper.runOneTask();
            reap();
        }
    }

    private void reap() {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(SessionService.class.getName()) && service == null) {
                service = Robolectric.buildService(SessionService.class, i).create().startCommand(0, 1);
            }
        }
        if (service != null && shadowOf(service.get()).isStoppedBySelf()) {
            service.destroy();
            service = null;
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(screens)) {
            if (c.get().isFinishing()) {
                c.pause().stop().destroy();
                screens.remove(c);
            }
        }
    }
}
