/*
 * Holds the state of the one active call as a process-wide singleton: the caller's initial data,
 * the start time in seconds, an established flag and the remote-view holder. setData must run
 * before startSession, because startSession builds the remote view from that data; startSession
 * also stamps the start time and resets the billed-minute counter, while stopSession clears all of
 * it and unregisters the SDK observers. The observers passed to registObserver turn callee acks,
 * timeouts, hangups and control commands into SessionStatusEvent posts on EventBus, which
 * SessionService handles. isUserBalanceEnough compares the cost of the elapsed whole minutes with
 * the stored balance.
 */
package com.bravador.tictalk.session;

import android.content.Context;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatTimeOutEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.bravador.tictalk.account.profile.event.UpdateUserProfileEvent;
import com.bravador.tictalk.app.MyApplication;
import com.bravador.tictalk.base.common.LogUtils;
import com.bravador.tictalk.base.common.TimeUtils;
import com.bravador.tictalk.session.audio.AVChatSoundPlayer;
import com.bravador.tictalk.session.audio.SessionRemoteViewHolder;
import com.bravador.tictalk.session.audio.event.SessionStatusEvent;
import com.bravador.tictalk.session.audio.model.CallInitialData;
import com.bravador.tictalk.session.video.AVChatStateMyObserver;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 整个Session的指挥官，获取各种必要的东西，闲杂事物等
 */
public class SessionHelper {
    /**
     * Taken once from MyApplication.get() in the constructor and used only to reach
     * AVChatSoundPlayer.
     */
    private Context context;

    public static final String KEY_CALL_DATA = "KEY_CALL_DATA";
    public static final String KEY_SOURCE = "source";
    public static final int FROM_BROADCASTRECEIVER = 0;
    public static final int FROM_TUTOR_INDEX = 1;
    public static final int FROM_NOTIFICATION = 2;
    public static final int FROM_UNKNOWN = -1;
    public static final String KEY_IN_CALLING = "KEY_IN_CALLING";

    /* 属性 */
    private static final String TAG = "SessionHelper";
    /**
     * Seconds from TimeUtils.getCurrentTimeSec(); 0 means no session, and getSessionDuration then
     * reports 0 instead of the current time.
     */
    private long created; // constructed 时间
    /**
     * Read by the per-second worker thread in SessionService, whose loop ends once this turns
     * false. It is set by startSession, stopSession and the agree branch of the ack observer.
     */
    private AtomicBoolean isCallEstablished = new AtomicBoolean(false);

    private SessionRemoteViewHolder remoteViewHolder;
    private long sessionDuration;
    /** Whole minutes of this call whose balance check has run. */
    private long checkedMinutes;
    /**
     * Must be set through setData before startSession. It is null after stopSession; the string
     * getters then return "" and isUserBalanceEnough returns false.
     */
    private CallInitialData data;
    private boolean recordWarning = false;

    private SessionHelper() {
        context = MyApplication.get();
    }

    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches this class, and
     * class initialisation runs only once even across threads.
     */
    private static class SingletonHolder {
        private static SessionHelper instance = new SessionHelper();
    }

    public final static SessionHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * startSession dereferences data through initRemoteView, so setData must have been called
     * first. checkedMinutes is reset so that billing starts again from minute zero.
     */
    public void startSession() {
        created = TimeUtils.getCurrentTimeSec();
        checkedMinutes = 0;
        isCallEstablished.set(true);
        initRemoteView();
    }

    /**
     * stopSession also unregisters all five SDK observers via registObserver(false).
     */
    public void stopSession() {
        // 主界面的东西释放，回到之前的状态
        if(remoteViewHolder != null) remoteViewHolder.remove();
        sessionDuration = 0;
        created = 0;
        data = null;
        isCallEstablished.set(false);
        registObserver(false);
    }

    /**
     * setAvatarAndName writes into data directly, so it needs a non-null data.
     */
    public void setAvatarAndName(String avatar, String name) {
        data.setAvatar(avatar);
        data.setNickname(name);
    }

    public String getAvatar() {
        return data != null ? data.getAvatar() : "";
    }

    public String getName() {
        return data != null ? data.getNickname() : "";
    }

    public String getTutorToken() {
        return data != null ? data.getAccount() : "";
    }

    public void setData(CallInitialData initData) {
        data = initData;
    }

    public CallInitialData getData() {
        return data;
    }

    /**
     * 一直计时
     * @return 通话开始以来的秒数，未开始时为0
     */
    public long getSessionDuration() {
        // Example: created 1000 and now 1075 gives 75 seconds.
        return created != 0? TimeUtils.getCurrentTimeSec() - created : 0;
    }

    public String getSessionDurationStr() {
        return TimeUtils.convertDurationToHHMMSS(getSessionDuration());
    }

    /**
     * 通话过程中标识：这个就好像标识是否在session中的标签
     * @return 是否在通话中
     */
    public boolean isCallEstablished() {
        return isCallEstablished.get();
    }

    public SessionRemoteViewHolder getRemoteViewHolder() {
        return remoteViewHolder;
    }

    /**
     * isUserBalanceEnough returns false only in the call that first reaches a new whole minute and
     * finds the cost above the balance. Later calls within the same minute return true, because
     * checkedMinutes has already been advanced.
     */
    public boolean isUserBalanceEnough() {
        // 每分钟进入判断余额是否足够
        if(data != null) {
            long timeConnectedForAccount = getSessionDuration();
            // 非结算的时刻: each whole minute is checked once, even when a slow tick skips its
            // exact second.
            if(timeConnectedForAccount / TimeUtils.TIME_MIN <= checkedMinutes) {
                return true;
            } else {
                // 到了结算的时刻
                checkedMinutes = timeConnectedForAccount / TimeUtils.TIME_MIN;
                // The long division runs first, so only whole minutes are charged; price and
                // balance are both in hundredths. Example: 2 minutes at price 150 gives 3.00, and
                // against a balance of 250 (2.50) the method returns false.
                double amount = timeConnectedForAccount / TimeUtils.TIME_MIN * data.getPrice()/100.0;
                LogUtils.LOGE(TAG, "amount" + amount);
                double balance = data.getBalance() / (double)100;
                LogUtils.LOGE(TAG, "balance:" + balance);
                LogUtils.LOGE(TAG, "min:" + timeConnectedForAccount / TimeUtils.TIME_MIN);
                if(amount > balance) {
                    LogUtils.LOGE(TAG, "not enough!!!!!");
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            // Without call data the check fails, so SessionService's tick thread posts a close
            // with exit code 23.
            return false;
        }
    }

    private void initRemoteView() {
        // A fresh holder is built on each start; stopSession removes the previous one.
        remoteViewHolder = new SessionRemoteViewHolder(data.getNickname(), data.getAvatar());
        remoteViewHolder.init();
    }

    /**
     * The same flag is applied to all five observers, so one call either attaches or detaches them
     * as a set.
     */
    public void registObserver(boolean register) {
        AVChatManager.getInstance().observeCalleeAckNotification(callAckObserver, register);
        AVChatManager.getInstance().observeTimeoutNotification(timeoutObserver, register);
        AVChatManager.getInstance().observeHangUpNotification(callHangupObserver, register);
        AVChatManager.getInstance().observeAVChatState(chatStateObserver, register);
        AVChatManager.getInstance().observeControlNotification(callControlObserver, register);
    }

    private AVChatStateMyObserver chatStateObserver = new AVChatStateMyObserver();

    private Observer<AVChatCalleeAckEvent> callAckObserver = new Observer<AVChatCalleeAckEvent>() {
        @Override
        public void onEvent(AVChatCalleeAckEvent ackInfo) {
            // Busy closes with code 6 and reject with code 5. Agree stops the ring sound, marks
            // the call established and posts status 0, on which SessionService starts the session
            // and the tick thread.
            if(ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) {
                closeSessions(6);
            } else if(ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_REJECT) {
                closeSessions(5);
            } else if(ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_AGREE){
                // 接通
                AVChatSoundPlayer.instance(context).stop();
                isCallEstablished.set(true);
                EventBus.getDefault().post(new SessionStatusEvent(0));
            }
        }
    };

    private Observer<AVChatTimeOutEvent> timeoutObserver = new Observer<AVChatTimeOutEvent>() {
        @Override
        public void onEvent(AVChatTimeOutEvent type) {
            // A broken-network timeout closes with code 8; every other timeout kind closes with
            // code 19.
            if(type == AVChatTimeOutEvent.NET_BROKEN_TIMEOUT) {
                closeSessions(8);
            } else {
                closeSessions(19);
            }
        }
    };
    // 通知的
    private Observer<Integer> autoHangUpForLocalPhoneObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer integer) {
            // 监听来电
            closeSessions(6);
        }
    };
    // 硬通知
    private Observer<AVChatCommonEvent> callHangupObserver = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent notifyInfo) {
            // Any hangup notification closes with code 2, whatever the event contents.
            closeSessions(2);
        }
    };

    // 功能通知
    private Observer<AVChatControlEvent> callControlObserver = new Observer<AVChatControlEvent>() {
        @Override
        public void onEvent(AVChatControlEvent notifyInfo) {
            handleCallControl(notifyInfo);
        }
    };

    // 功能性干货被检定告知
    private void handleCallControl(AVChatControlEvent event) {
        // Only command 8 is acted on, by posting status 5. SessionService treats any status other
        // than 0 and 2 as a refresh of the floating button's duration.
        switch (event.getControlCommand()) {
            case 8:
                EventBus.getDefault().post(new SessionStatusEvent(5));
                break;
            default:
                break;
        }
    }

    /**
     * closeSessions posts status 2 with the exit code, which SessionService handles by settling
     * the balance unless the code is 3, removing the overlay, stopping the session and stopping
     * itself. The string "profile" and UpdateUserProfileEvent are posted for other subscribers.
     */
    private void closeSessions(int exitCode) {
        // 关闭界面，外部广播，修改UI
        AVChatSoundPlayer.instance(context).stop();
        EventBus.getDefault().post(new SessionStatusEvent(2, exitCode));
        EventBus.getDefault().post("profile");
        EventBus.getDefault().post(new UpdateUserProfileEvent());
    }
}
