package com.bravador.tictalk.base.common;

import android.util.Log;

/**
 * Log helpers. The message may be null (e.g. an exception's message), so it is passed through
 * String.valueOf, as android.util.Log rejects a null message.
 */
public class LogUtils {

    public static void LOGE(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void LOGI(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void LOGV(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }
}
