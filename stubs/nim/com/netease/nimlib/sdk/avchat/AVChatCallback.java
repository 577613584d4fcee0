// Stand-in for the NetEase NIM SDK's AVChatCallback (com.netease.nimlib.sdk.avchat), written from the app's callers.
package com.netease.nimlib.sdk.avchat;

/**
 * The result of one call request: exactly one method is called, on the main thread.
 */
public interface AVChatCallback<T> {
    void onSuccess(T t);

    void onFailed(int code);

    void onException(Throwable exception);
}
