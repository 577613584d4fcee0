/*
 * Tracks the app's activity lifecycle in the main process and turns it into app-wide events. These
 * are enter (first activity created), exit (last one destroyed), background (no started activity
 * left) and foreground (a resume after a recorded background time). onCreate runs the per-process
 * hook everywhere; in the main process it then publishes the singleton, runs the main-process
 * hook, creates the Exit state and registers the counting callback. The counters and the
 * background flag are written by that callback and read through the static helpers, while
 * listeners live in an ordered set guarded by its own monitor. Exit holds a short-lived "exit
 * requested" flag that suppresses the background event.
 */
package com.bravador.tictalk.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bravador.tictalk.base.common.ProcessUtils;
import com.bravador.tictalk.base.common.UI;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Subclasses supply the two hooks; onCreate is final so the counting setup cannot be skipped by an
 * override.
 */
public abstract class BaseApplication extends Application {

    /**
     * Runs first in every process, before instance is assigned, so get() cannot be relied on here.
     */
    public abstract void onProcessCreate();

    /**
     * Runs only in the main process, after instance is set but before exit exists, so isExit and
     * doExit must not be called from it.
     */
    public abstract void onMainProcessCreate();

    /**
     * Assigned only in the main process; every static helper below reads through get() and so
     * depends on it.
     */
    protected static BaseApplication instance;
    private Exit exit;
    /**
     * Started minus stopped activities; reaching zero in onActivityStopped marks the move to
     * background.
     */
    private volatile int visibleActivityCount;
    /**
     * Created minus destroyed activities; going from 0 to 1 fires enter, and falling back to 0
     * fires exit.
     */
    private volatile int activityInstanceCount;

    /**
     * Starts false, so the app reports foreground until the first background transition.
     */
    private volatile boolean background;
    public static boolean isBackgroundRunning() {
        return get().background;
    }

    public static boolean isForgroundRunning() {
        return !isBackgroundRunning();
    }

    public static boolean isInactive() {
        return get().activityInstanceCount == 0;
    }

    public static BaseApplication get() {
        return instance;
    }

    /**
     * Insertion order decides notification order, and adding the same listener again is ignored;
     * the set itself is the lock for register, unregister and every notify loop.
     */
    private final Set<ApplicationLifecycleCallback> applicationLifecycleCallbacks = new LinkedHashSet<>();

    public static void registerApplicationLifecycleCallbacks(ApplicationLifecycleCallback applicationLifecycleCallback) {
        Set<ApplicationLifecycleCallback> applicationLifecycleCallbacks = get().applicationLifecycleCallbacks;
        synchronized (applicationLifecycleCallbacks) {
            applicationLifecycleCallbacks.add(applicationLifecycleCallback);
        }
    }

    public static void unregisterApplicationLifecycleCallbacks(ApplicationLifecycleCallback applicationLifecycleCallback) {
        Set<ApplicationLifecycleCallback> applicationLifecycleCallbacks = get().applicationLifecycleCallbacks;
        synchronized (applicationLifecycleCallbacks) {
            applicationLifecycleCallbacks.remove(applicationLifecycleCallback);
        }
    }

    /**
     * Reading the flag also cancels its pending reset, see Exit.isExit.
     */
    public static boolean isExit() {
        return get().exit.isExit();
    }

    public static void doExit() {
        get().exit.doExit();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        onProcessCreate();
        // Lifecycle counting and exit handling exist only in the main process; other processes get
        // just onProcessCreate.
        if (ProcessUtils.inMainProcess(this)) {
            // Set before onMainProcessCreate so that hook can use get().
            instance = this;
            onMainProcessCreate();
            exit = new Exit();
            registerActivityLifecycleCallbacks(new CountInstanceActivityLifecycleCallback());

        }
    }

    private class CountInstanceActivityLifecycleCallback implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activityInstanceCount++;
            if (activityInstanceCount == 1) {
                notifyApplicationEnter(activity, savedInstanceState);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            visibleActivityCount++;
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            try {
                // Foreground is reported only when AppRuntime holds a positive background time,
                // and the duration is now minus that time: a stamp of 10000 and a resume at 13500
                // give 3500 ms.
                long backgroundTimestamp = AppRuntime.getInstance().getBackgroundTimestamp();
                if (backgroundTimestamp > 0) {
                    notifyApplicationBroughtToForeground(activity, System.currentTimeMillis() - backgroundTimestamp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public final void onActivityStopped(Activity activity) {
            visibleActivityCount--;
            try {
                // isExit() is called on every stop because, when the flag is set, it also cancels
                // the pending reset task.
                boolean isExit = isExit();
                // During a requested exit the background event is skipped even when no activity
                // remains visible.
                if (visibleActivityCount == 0 && !isExit) {
                    notifyApplicationBroughtToBackground(activity);
                }
                if (isExit) {
                    // A fresh Exit clears the flag for the next session, since the old one's reset
                    // task was just cancelled.
                    exit = new Exit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activityInstanceCount--;
            // Exit fires when the last live activity instance is destroyed, not when the process
            // ends.
            if (activityInstanceCount == 0) {
                notifyApplicationExit();
            }
        }

        private void notifyApplicationEnter(Activity activity, Bundle savedInstanceState) {
            // Notification runs under the set's lock, so a listener must not register or
            // unregister from inside a callback: the set would change while being iterated.
            synchronized (applicationLifecycleCallbacks) {
                for (ApplicationLifecycleCallback applicationLifecycleCallback : applicationLifecycleCallbacks) {
                    applicationLifecycleCallback.onApplicationEnter(activity, savedInstanceState);
                }
            }
        }

        private void notifyApplicationBroughtToForeground(Activity activity, long backgroundDuration) {
            // The flag flips before listeners run, so they already see the new state through
            // isBackgroundRunning.
            background = false;
            synchronized (applicationLifecycleCallbacks) {
                for (ApplicationLifecycleCallback applicationLifecycleCallback : applicationLifecycleCallbacks) {
                    applicationLifecycleCallback.onApplicationBroughtToForeground(activity, backgroundDuration);
                }
            }
        }

        private void notifyApplicationBroughtToBackground(Activity activity) {
            background = true;
            synchronized (applicationLifecycleCallbacks) {
                for (ApplicationLifecycleCallback applicationLifecycleCallback : applicationLifecycleCallbacks) {
                    applicationLifecycleCallback.onApplicationBroughtToBackground(activity);
                }
            }
        }

        private void notifyApplicationExit() {
            synchronized (applicationLifecycleCallbacks) {
                for (ApplicationLifecycleCallback applicationLifecycleCallback : applicationLifecycleCallbacks) {
                    applicationLifecycleCallback.onApplicationExit();
                }
            }
        }
    }

    /**
     * No-op adapter, so listeners override only the events they need.
     */
    public static abstract class SimpleApplicationLifecycleCallback implements ApplicationLifecycleCallback {
        @Override
        public void onApplicationEnter(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onApplicationExit() {

        }

        @Override
        public void onApplicationBroughtToForeground(Activity activity, long durationMillis) {

        }

        @Override
        public void onApplicationBroughtToBackground(Activity activity) {

        }
    }

    public interface ApplicationLifecycleCallback {
        void onApplicationEnter(Activity activity, Bundle savedInstanceState);

        void onApplicationExit();

        void onApplicationBroughtToForeground(Activity activity, long durationMillis);

        void onApplicationBroughtToBackground(Activity activity);
    }

    /**
     * Exit flag that clears itself DELAY ms after doExit unless isExit reads it first; that read
     * removes the reset, leaving the flag set until the Exit object is replaced.
     */
    static class Exit {
        private static final long DELAY = 2000;
        private boolean isExit;

        public void doExit() {
            this.isExit = true;
            // Calling doExit twice posts the same task twice; removeCallbacks in isExit drops
            // every pending copy.
            UI.HANDLER.postDelayed(task, DELAY);
        }

        public boolean isExit() {
            if (this.isExit) {
                UI.HANDLER.removeCallbacks(task);
            }
            return this.isExit;
        }

        private Runnable task = new Runnable() {
            @Override
            public void run() {
                isExit = false;
            }
        };
    }
}
