// Stand-in for the NetEase NIM SDK's AVChatManager (com.netease.nimlib.sdk.avchat), written from the app's callers.
// A plain stand-in of the call peer and the media device: no audio or video, no network. call()
// succeeds, and the peer's answer, refusal, busy line, hang-up, time-out or control command reach
// the app's observers only when the peer side is driven through the public peer* methods below
// (used by the start, tests and tries). Every callback and observer is told on the main thread,
// except the cloud's call-end notice (observeCallEnd), which the backend's part gets at once.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StandInFuture;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatTimeOutEvent;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoRender;

import java.util.ArrayList;
import java.util.List;

/**
 * The calls of the logged-in account. One call at a time: it is "ringing" from call() until the
 * peer answers, then "talking" until either side ends it.
 */
public class AVChatManager {
    /** Failure code of call() while no IM account is logged in or without a peer account. */
    public static final int CODE_NOT_ALLOWED = 403;

    private static final AVChatManager instance = new AVChatManager();

    private final List<Observer<AVChatCalleeAckEvent>> calleeAckObservers = new ArrayList<>();
    private final List<Observer<AVChatTimeOutEvent>> timeoutObservers = new ArrayList<>();
    private final List<Observer<AVChatCommonEvent>> hangUpObservers = new ArrayList<>();
    private final List<AVChatStateObserver> stateObservers = new ArrayList<>();
    private final List<Observer<AVChatControlEvent>> controlObservers = new ArrayList<>();
    private final List<Observer<AVChatData>> callEndObservers = new ArrayList<>();

    private long nextChatId = 1;
    /** The call in progress, or null. */
    private Call call;
    private boolean localAudioMuted;
    private boolean speakerEnabled;
    private AVChatVideoRender localRender;
    private AVChatVideoRender remoteRender;

    private AVChatManager() {
    }

    public static AVChatManager getInstance() {
        return instance;
    }

    // ---------------------------------------------------------------- observers (true registers, false removes)

    public void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) {
        observe(calleeAckObservers, observer, register);
    }

    public void observeTimeoutNotification(Observer<AVChatTimeOutEvent> observer, boolean register) {
        observe(timeoutObservers, observer, register);
    }

    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        observe(hangUpObservers, observer, register);
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        observe(stateObservers, observer, register);
    }

    public void observeControlNotification(Observer<AVChatControlEvent> observer, boolean register) {
        observe(controlObservers, observer, register);
    }

    /**
     * The IM cloud's notice to the app's backend: told on the calling thread, as soon as a call
     * ends on either side (hang-up, refusal, busy line, time-out), with the ended call's data.
     */
    public void observeCallEnd(Observer<AVChatData> observer, boolean register) {
        observe(callEndObservers, observer, register);
    }

    // ---------------------------------------------------------------- the app's side

    /**
     * Places a call to account; the callback is told onSuccess with the call's data, and the call
     * rings until the peer side is driven. Fails with CODE_NOT_ALLOWED while no IM account is
     * logged in or without an account. A call still in progress is dropped. optionalConfig (the
     * app passes null) is not used; notifyOption.extendMessage is handed to the peer.
     */
    public void call(String account, AVChatType type, Object optionalConfig, AVChatNotifyOption notifyOption,
                     final AVChatCallback<AVChatData> callback) {
        final Call placed;
        synchronized (this) {
            if (NIMClient.getService(AuthService.class).getLoginAccount() == null
                    || account == null || account.length() == 0) {
                placed = null;
            } else {
                placed = new Call(nextChatId++, account, type,
                        notifyOption != null ? notifyOption.extendMessage : null, System.currentTimeMillis());
                call = placed;
                localAudioMuted = false;
                localRender = null;
                remoteRender = null;
            }
        }
        StandInFuture.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (placed != null) {
                    callback.onSuccess(placed);
                } else {
                    callback.onFailed(CODE_NOT_ALLOWED);
                }
            }
        });
    }

    /** Ends the call in progress (if any) and succeeds. */
    public void hangUp(final AVChatCallback<Void> callback) {
        synchronized (this) {
            endCall();
        }
        succeed(callback);
    }

    /** The call goes on as a voice call; succeeds. */
    public void requestSwitchToAudio(final AVChatCallback<Void> callback) {
        synchronized (this) {
            if (call != null) {
                call.type = AVChatType.AUDIO;
            }
        }
        succeed(callback);
    }

    public synchronized void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public synchronized boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public synchronized void setSpeaker(boolean enable) {
        speakerEnabled = enable;
    }

    public synchronized boolean speakerEnabled() {
        return speakerEnabled;
    }

    /** There is no camera: nothing changes. */
    public void switchCamera() {
    }

    /** The local camera would be shown in render; mirror and scalingType are not used. */
    public synchronized void setupLocalVideoRender(AVChatVideoRender render, boolean mirror, int scalingType) {
        localRender = render;
    }

    /** account's video would be shown in render; mirror and scalingType are not used. */
    public synchronized void setupRemoteVideoRender(String account, AVChatVideoRender render, boolean mirror, int scalingType) {
        remoteRender = render;
    }

    // ---------------------------------------------------------------- peer-side driver (public, for the start, tests and tries)

    /**
     * The peer answers the ringing call: the callee-ack observers are told CALLEE_ACK_AGREE, then
     * the state observers onCallEstablished() and onUserJoined(peer). The call is talking from
     * then on. Throws IllegalStateException unless a call is ringing.
     */
    public void peerAnswer() {
        final Call answered;
        synchronized (this) {
            answered = ringingCall();
            answered.talking = true;
        }
        final AVChatCalleeAckEvent event = new AVChatCalleeAckEvent(answered.chatId, answered.account,
                AVChatEventType.CALLEE_ACK_AGREE);
        StandInFuture.post(new Runnable() {
            @Override
            public void run() {
                tell(calleeAckObservers, event);
                for (AVChatStateObserver observer : copy(stateObservers)) {
                    observer.onCallEstablished();
                }
                for (AVChatStateObserver observer : copy(stateObservers)) {
                    observer.onUserJoined(answered.account);
                }
            }
        });
    }

    /** The peer refuses the ringing call (CALLEE_ACK_REJECT); the call ends. */
    public void peerReject() {
        peerAck(AVChatEventType.CALLEE_ACK_REJECT);
    }

    /** The peer's line is busy (CALLEE_ACK_BUSY); the call ends. */
    public void peerBusy() {
        peerAck(AVChatEventType.CALLEE_ACK_BUSY);
    }

    /**
     * The peer hangs up the talking call: the hang-up observers are told and the call ends.
     * Throws IllegalStateException unless a call is talking.
     */
    public void peerHangUp() {
        final AVChatCommonEvent event;
        synchronized (this) {
            Call ended = talkingCall();
            event = new AVChatCommonEvent(ended.chatId, ended.account);
            endCall();
        }
        StandInFuture.post(new Runnable() {
            @Override
            public void run() {
                tell(hangUpObservers, event);
            }
        });
    }

    /** The ringing call is not answered in time: peerTimeout(OUTGOING_TIMEOUT). */
    public void peerTimeout() {
        peerTimeout(AVChatTimeOutEvent.OUTGOING_TIMEOUT);
    }

    /**
     * The call times out: the time-out observers are told the reason and the call ends.
     * OUTGOING_TIMEOUT needs a ringing call, NET_BROKEN_TIMEOUT any call in progress; otherwise
     * IllegalStateException.
     */
    public void peerTimeout(final AVChatTimeOutEvent reason) {
        synchronized (this) {
            if (reason == AVChatTimeOutEvent.OUTGOING_TIMEOUT) {
                ringingCall();
            } else if (call == null) {
                throw new IllegalStateException("no call in progress");
            }
            endCall();
        }
        StandInFuture.post(new Runnable() {
            @Override
            public void run() {
                tell(timeoutObservers, reason);
            }
        });
    }

    /**
     * The peer sends a control command during the talking call (8: the peer switched to voice,
     * which also makes the call a voice call here); the control observers are told. Throws
     * IllegalStateException unless a call is talking.
     */
    public void peerControl(byte command) {
        final AVChatControlEvent event;
        synchronized (this) {
            Call talking = talkingCall();
            if (command == 8) {
                talking.type = AVChatType.AUDIO;
            }
            event = new AVChatControlEvent(talking.chatId, talking.account, command);
        }
        StandInFuture.post(new Runnable() {
            @Override
            public void run() {
                tell(controlObservers, event);
            }
        });
    }

    /** Peer-side view: whether a call is ringing or talking. */
    public synchronized boolean isInCall() {
        return call != null;
    }

    /** Peer-side view: whether the call in progress has been answered. */
    public synchronized boolean isTalking() {
        return call != null && call.talking;
    }

    /** Peer-side view: the account called, or null without a call. */
    public synchronized String getPeerAccount() {
        return call != null ? call.account : null;
    }

    /** Peer-side view: the call's type (AUDIO after a switch to voice), or null without a call. */
    public synchronized AVChatType getCallType() {
        return call != null ? call.type : null;
    }

    /** Peer-side view: the extension handed with the call (notifyOption.extendMessage), or null. */
    public synchronized String getCallExtension() {
        return call != null ? call.extension : null;
    }

    /** Whether the app has set up a local / remote video render for the call. */
    public synchronized boolean hasVideoRenders() {
        return localRender != null && remoteRender != null;
    }

    // ---------------------------------------------------------------- inside

    private void peerAck(AVChatEventType answer) {
        final AVChatCalleeAckEvent event;
        synchronized (this) {
            Call refused = ringingCall();
            event = new AVChatCalleeAckEvent(refused.chatId, refused.account, answer);
            endCall();
        }
        StandInFuture.post(new Runnable() {
            @Override
            public void run() {
                tell(calleeAckObservers, event);
            }
        });
    }

    private Call ringingCall() {
        if (call == null || call.talking) {
            throw new IllegalStateException("no call is ringing");
        }
        return call;
    }

    private Call talkingCall() {
        if (call == null || !call.talking) {
            throw new IllegalStateException("no call is talking");
        }
        return call;
    }

    private void endCall() {
        if (call != null) {
            tell(callEndObservers, (AVChatData) call);
        }
        call = null;
        localRender = null;
        remoteRender = null;
    }

    private static void succeed(final AVChatCallback<Void> callback) {
        if (callback == null) {
            return;
        }
        StandInFuture.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(null);
            }
        });
    }

    private synchronized <T> void observe(List<T> observers, T observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    private synchronized <T> List<T> copy(List<T> observers) {
        return new ArrayList<>(observers);
    }

    private <T> void tell(List<Observer<T>> observers, T event) {
        for (Observer<T> observer : copy(observers)) {
            observer.onEvent(event);
        }
    }

    /** The call in progress; also the data call() hands back. */
    private static final class Call implements AVChatData {
        final long chatId;
        final String account;
        final String extension;
        final long timeTag;
        AVChatType type;
        boolean talking;

        Call(long chatId, String account, AVChatType type, String extension, long timeTag) {
            this.chatId = chatId;
            this.account = account;
            this.type = type;
            this.extension = extension;
            this.timeTag = timeTag;
        }

        @Override
        public long getChatId() {
            return chatId;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public AVChatType getChatType() {
            return type;
        }

        @Override
        public long getTimeTag() {
            return timeTag;
        }

        @Override
        public String getExtra() {
            return extension;
        }

        @Override
        public String getPushSound() {
            return null;
        }
    }
}
