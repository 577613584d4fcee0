// Stand-in for the NetEase NIM SDK's Observer (com.netease.nimlib.sdk), written from the app's callers.
package com.netease.nimlib.sdk;

/**
 * A listener told of one kind of event; registered and unregistered with the observe* calls.
 */
public interface Observer<T> {
    void onEvent(T t);
}
