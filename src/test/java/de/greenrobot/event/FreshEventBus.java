package de.greenrobot.event;

/**
 * Test side only: drops the default bus, so screens of earlier tests in the same sandbox (never
 * destroyed, still registered) get no more events, as in a freshly started app.
 */
public final class FreshEventBus {
    private FreshEventBus() {
    }

    public static void reset() {
        EventBus.defaultInstance = null;
    }
}
