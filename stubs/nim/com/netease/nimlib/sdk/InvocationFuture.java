// Stand-in for the NetEase NIM SDK's InvocationFuture (com.netease.nimlib.sdk), written from the app's callers.
package com.netease.nimlib.sdk;

/**
 * The pending result of a service call; the callback set here is told of it on the main thread.
 */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
