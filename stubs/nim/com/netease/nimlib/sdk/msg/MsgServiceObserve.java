// Stand-in for the NetEase NIM SDK's MsgServiceObserve (com.netease.nimlib.sdk.msg), written from the app's callers.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StandInFuture;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Observers of received messages. Obtained with NIMClient.getService(MsgServiceObserve.class);
 * observers are told on the main thread.
 */
public class MsgServiceObserve {
    private final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();

    private MsgServiceObserve() {
    }

    /** true registers the observer, false unregisters the same instance. */
    public synchronized void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        if (register) {
            if (!receiveObservers.contains(observer)) {
                receiveObservers.add(observer);
            }
        } else {
            receiveObservers.remove(observer);
        }
    }

    /** Tells the observers registered when the main thread runs the news. */
    void tellReceived(final List<IMMessage> messages) {
        StandInFuture.post(new Runnable() {
            @Override
            public void run() {
                List<Observer<List<IMMessage>>> observers;
                synchronized (MsgServiceObserve.this) {
                    observers = new ArrayList<>(receiveObservers);
                }
                for (Observer<List<IMMessage>> observer : observers) {
                    observer.onEvent(messages);
                }
            }
        });
    }
}
