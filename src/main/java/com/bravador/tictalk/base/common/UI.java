package com.bravador.tictalk.base.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Helper class for the communication between UI and logic.
 */
public class UI {

    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private UI() {

    }

}
