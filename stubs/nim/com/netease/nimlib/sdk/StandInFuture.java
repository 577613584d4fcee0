// Part of the stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the stand-in's own
// already-decided result, which the service stand-ins hand back. Not a member of the SDK's API.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * A result that is already known when the request returns. The callback set on it is told on the
 * main thread (posted to the main Looper), like every other callback of this stand-in.
 */
public final class StandInFuture<T> implements AbortableFuture<T> {
    private static Handler mainHandler;

    private final boolean success;
    private final T result;
    private final int code;

    private StandInFuture(boolean success, T result, int code) {
        this.success = success;
        this.result = result;
        this.code = code;
    }

    public static <T> StandInFuture<T> succeeded(T result) {
        return new StandInFuture<>(true, result, RequestCallbackWrapper.CODE_SUCCESS);
    }

    public static <T> StandInFuture<T> failed(int code) {
        return new StandInFuture<>(false, null, code);
    }

    /**
     * Posts the work to the main thread; the stand-ins use it to tell callbacks and observers.
     */
    public static void post(Runnable work) {
        synchronized (StandInFuture.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(work);
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            }
        });
    }
}
