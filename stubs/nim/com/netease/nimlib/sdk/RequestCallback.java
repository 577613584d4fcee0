// Stand-in for the NetEase NIM SDK's RequestCallback (com.netease.nimlib.sdk), written from the app's callers.
package com.netease.nimlib.sdk;

/**
 * The result of one request: exactly one of the three methods is called, on the main thread.
 */
public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
