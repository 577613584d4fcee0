package com.bravador.tictalk.base;

/**
 * Process-wide state of the running app: when it last went to the background (0 while it is in
 * the foreground).
 */
public class AppRuntime {
    private static final AppRuntime instance = new AppRuntime();

    private volatile long backgroundTimestamp;

    private AppRuntime() {
    }

    public static AppRuntime getInstance() {
        return instance;
    }

    public long getBackgroundTimestamp() {
        return backgroundTimestamp;
    }

    public void setBackgroundTimestamp(long backgroundTimestamp) {
        this.backgroundTimestamp = backgroundTimestamp;
    }
}
