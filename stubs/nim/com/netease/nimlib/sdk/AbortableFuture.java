// Stand-in for the NetEase NIM SDK's AbortableFuture (com.netease.nimlib.sdk), written from the app's callers.
package com.netease.nimlib.sdk;

/**
 * The pending result of a request that could be abandoned (the login); the app only sets its
 * callback.
 */
public interface AbortableFuture<T> extends InvocationFuture<T> {
}
