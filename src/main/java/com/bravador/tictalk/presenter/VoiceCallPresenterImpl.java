/*
 * Presenter for a voice-call screen: it reads the call type and peer account from the view's
 * intent, places the call through AVChatManager, and reacts to SDK events for callee answers,
 * timeouts, local-phone interruptions and remote hang-ups. Every way a call ends funnels into
 * closeSessions with an exit code, which tells the view, stops storage polling, shows a matching
 * notice, and then either opens the tutor-rating screen or finishes. Two pieces of state tie this
 * together: isCallEstablished, set when the callee agrees, and currentCallData's created time in
 * seconds, which decides whether rating is offered. parserOutCall must run before makeOutCall, and
 * registeObserver(true) must run before any SDK event reaches this presenter.
 */
package com.bravador.tictalk.presenter;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatTimeOutEvent;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.bravador.tictalk.R;
import com.bravador.tictalk.common.TimeUtils;
import com.bravador.tictalk.model.CallStateEnum;
import com.bravador.tictalk.model.CurrentCallData;
import com.bravador.tictalk.service.ServiceRest;
import com.bravador.tictalk.service.entities.CurrentCallResponse;
import com.bravador.tictalk.view.ui.activity.RateTutorActivity;
import com.bravador.tictalk.view.view.VoiceCallView;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VoiceCallPresenterImpl extends BasePresenterImpl implements VoiceCallPresenter {

    private static final String TAG = VoiceCallPresenterImpl.class.getSimpleName();

    public static final String INTENT_ACTION_AVCHAT = "INTENT_ACTION_AVCHAT";
    private static final String KEY_IN_CALLING = "KEY_IN_CALLING";
    public static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    private static final String KEY_CALL_CONFIG = "KEY_CALL_CONFIG";
    public static final String KEY_CALL_TYPE = "KEY_CALL_TYPE";
    private static final String KEY_SOURCE = "source";

    /**
     * Replaced wholesale by getCurrentCallInfo, which carries over only the created timestamp;
     * getCreated and isNeedRate read it.
     */
    CurrentCallData currentCallData = new CurrentCallData();

    /**
     * Call type from the launching intent, or -1 when the extra is missing; makeOutCall and
     * updateRecordTip both interpret it.
     */
    private int state;

    VoiceCallView voiceCallView;

    private String receiveAccountId;

    /**
     * recordTip
     */
    AtomicBoolean isCallEstablished = new AtomicBoolean(false);
    boolean recordWarning = false;
    /**
     * Bound to the main looper, so the storage check runs on the UI thread and may touch the view
     * directly.
     */
    Handler checkStorageHandler = new Handler(Looper.getMainLooper());

    /**
     * Polls free external storage once a second while the call is up. It stops rescheduling at the
     * first reading of 10 MB (10,485,760 bytes) or less. For example, 4,096-byte blocks with 2,000
     * free give 8,192,000 bytes, which sets recordWarning and shows the warning once.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // The long getters exist from API 18 on. Because blockSize is a long, the product is
            // computed in long arithmetic and large volumes cannot overflow int.
            long blockSize = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getBlockSizeLong() : statFs.getBlockSize();
            long availableBlocks = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getAvailableBlocksLong() : statFs.getAvailableBlocks();
            if (blockSize * availableBlocks <= 1024 * 1024 * 10) {//10M
                recordWarning = true;
                updateRecordTip();
            } else {
                // Besides the low-storage branch, only removeCallbacks in closeSessions breaks
                // this self-reposting chain.
                checkStorageHandler.postDelayed(this, 1000);
            }
        }
    };

    private String tutorName;
    private String tutorAvator;

    /**
     * The tutor name and avatar are held only so closeSessions can forward them to the rating
     * screen.
     */
    public VoiceCallPresenterImpl(VoiceCallView voiceCallView, String tutorName, String tutorAvator) {
        this.voiceCallView = voiceCallView;
        this.tutorName = tutorName;
        this.tutorAvator = tutorAvator;
    }

    @Override
    public void parserOutCall() {
        state = voiceCallView.getIntent().getIntExtra(KEY_CALL_TYPE, -1);
        receiveAccountId = voiceCallView.getIntent().getStringExtra(KEY_ACCOUNT);
    }

    @Override
    public void makeOutCall(String account) {


        // Maps the int read by parserOutCall to the SDK's call type.
        AVChatType callTypeEnum = AVChatType.typeOfValue(state);
        String accounts = null;
        if (callTypeEnum == AVChatType.VIDEO) {

        }
        AVChatNotifyOption notifyOption = new AVChatNotifyOption();
        notifyOption.extendMessage = "extra_data";
        // Only failure paths act here: onFailed lets operateFailed turn known codes into a session
        // close, and onException goes to the base error handler.
        AVChatManager.getInstance().call(account, callTypeEnum, accounts, notifyOption, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData avChatData) {

            }

            @Override
            public void onFailed(int code) {
                operateFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                handleError(voiceCallView, exception);
            }
        });
    }

    @Override
    public void getCurrentCallInfo() {
        // Fetches the current call from the REST API with a 15-second timeout, doing the work on
        // the io scheduler and delivering results on the main thread.
        Subscription sub = ServiceRest.getInstance(voiceCallView.getContext()).getStudentApi().getCurrentCall()
                .timeout(15L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CurrentCallResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        handleError(voiceCallView, throwable);
                    }

                    @Override
                    public void onNext(CurrentCallResponse response) {
                        // A non-zero status leaves currentCallData unchanged, with no notice to
                        // the user.
                        if (response.getStatus() == 0) {
                            // Saved before replacement because the server record does not carry
                            // the local start time recorded when the callee agreed; without this,
                            // isNeedRate would see the server's value instead.
                            int created = currentCallData.getCreated();

                            currentCallData = response.getData().getCall();
                            currentCallData.setCreated(created);

                            voiceCallView.updateSessionView(675);
                        }
                    }

                });
        // Added to the base presenter's subscription collection so it is held together with the
        // presenter's other requests.
        mSubscription.add(sub);
    }


    @Override
    public void rejectIncomingCall() {

    }

    @Override
    public void onHangUp() {

    }

    @Override
    public void onRefuse() {

    }

    @Override
    public void onReceive() {
    }

    @Override
    public void toggleMute() {

    }

    @Override
    public void toggleSpeaker() {
        // Flips whatever speaker state the SDK currently reports; speaker() does the same.
        AVChatManager.getInstance().setSpeaker(!AVChatManager.getInstance().speakerEnabled());
    }

    @Override
    public void toggleRecord() {

    }

    @Override
    public void videoSwitchAudio() {

    }

    @Override
    public void audioSwitchVideo() {

    }

    @Override
    public void switchCamera() {

    }

    @Override
    public void closeCamera() {

    }

    /**
     * One flag either attaches or detaches all four observers, so registration and unregistration
     * stay paired.
     */
    @Override
    public void registeObserver(boolean isRegister) {
        // 监听对方响应(音视频通话建立之前)
        AVChatManager.getInstance().observeCalleeAckNotification(callAckObserver, isRegister);

        // 监听超时
        AVChatManager.getInstance().observeTimeoutNotification(timeoutObserver, isRegister);

        AVChatManager.getInstance().observeAutoHangUpForLocalPhone(autoHangUpForLocalPhoneObserver, isRegister);
        // 对方挂断
        AVChatManager.getInstance().observeHangUpNotification(callHangupObserver, isRegister);
    }

    @Override
    public int getCreated() {
        // Returns 0 when there is no call data, the same value isNeedRate treats as "never
        // started".
        return currentCallData != null ? currentCallData.getCreated() : 0;
    }

    /**
     * Turns the callee's answer into an exit code: busy gives 6 (peer-busy notice), reject gives 5
     * (no notice in showQuitToast), and agree starts the session only when the SDK reports the
     * device ready, otherwise 15.
     */
    Observer<AVChatCalleeAckEvent> callAckObserver = new Observer<AVChatCalleeAckEvent>() {
        @Override
        public void onEvent(AVChatCalleeAckEvent ackInfo) {
            if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) {
                closeSessions(6);
            } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_REJECT) {
                closeSessions(5);
            } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {
                // 对方同意接听
                if (ackInfo.isDeviceReady()) {
                    // Set first so that a later close with code 0 or 2 shows the "call finished"
                    // notice.
                    isCallEstablished.set(true);
                    // Start time in seconds, compared against the clock by isNeedRate.
                    currentCallData.setCreated(TimeUtils.getCurrentTimeSec());
                    voiceCallView.startSession();
                    // Starts storage polling only once the call is actually connected.
                    checkStorageHandler.post(runnable);
                } else {
                    voiceCallView.showSnackbarMessage(getString(R.string.device_is_not_ready_now));
                    closeSessions(15);
                }
            }
        }
    };

    /**
     * A broken network closes with 8 (network notice), and any other timeout closes with 19 (no
     * notice). An incoming-call timeout additionally shows the missed-call notice after the close.
     */
    Observer<AVChatTimeOutEvent> timeoutObserver = new Observer<AVChatTimeOutEvent>() {
        @Override
        public void onEvent(AVChatTimeOutEvent event) {
            if (event == AVChatTimeOutEvent.NET_BROKEN_TIMEOUT) {
                closeSessions(8);
            } else {
                closeSessions(19);
            }
            if (event == AVChatTimeOutEvent.INCOMING_TIMEOUT) {
                showQuitToast(22);
            }
        }
    };

    /**
     * A local phone call taking over the line is reported to the user as the peer-busy case (6).
     */
    Observer<Integer> autoHangUpForLocalPhoneObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer integer) {
            closeSessions(6);
        }
    };

    /**
     * A remote hang-up uses the same exit code 2 as a successful local hang-up.
     */
    Observer<AVChatCommonEvent> callHangupObserver = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent avChatCommonEvent) {
            closeSessions(2);
        }
    };

    /**
     * 挂断
     */
    @Override
    public void hangUp() {
        // On success the session closes with code 2. On failure, known codes may already close the
        // session inside operateFailed before finish is called again.
        AVChatManager.getInstance().hangUp(new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                closeSessions(2);
            }

            @Override
            public void onFailed(int code) {
                operateFailed(code);
                voiceCallView.finish();
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    @Override
    public void hangUpForNoBalance() {
        // Success closes with 23, which shows the insufficient-balance notice. On failure, the
        // screen closes only for the codes operateFailed recognises.
        AVChatManager.getInstance().hangUp(new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                closeSessions(23);
            }

            @Override
            public void onFailed(int code) {
                operateFailed(code);
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    @Override
    public void mute() {
        // Flips the SDK's current mute state.
        AVChatManager.getInstance().setMute(!AVChatManager.getInstance().isMute());
    }

    @Override
    public void speaker() {
        AVChatManager.getInstance().setSpeaker(!AVChatManager.getInstance().speakerEnabled());
    }

    /**
     * 关闭音视频会话
     *
     * @param exitCode
     */
    public void closeSessions(int exitCode) {
        // The order matters: the view is told first, then polling stops, then the notice is shown,
        // then the flag is reset, and only then does the screen leave.
        if (voiceCallView != null) {
            voiceCallView.closeSession(exitCode);
        }
        checkStorageHandler.removeCallbacks(runnable);
        // Must run before isCallEstablished is cleared, or codes 0 and 2 would never show the
        // "call finished" notice.
        showQuitToast(exitCode);

        isCallEstablished.set(false);

        // Both branches finish the view; the rating branch first launches RateTutorActivity,
        // adding call id and tutor details only when call data exists.
        if (isNeedRate()) {
            Intent intent = new Intent(voiceCallView.getContext(), RateTutorActivity.class);
            if (currentCallData != null) {
                intent.putExtra("callId", currentCallData.getId());
                intent.putExtra("tutorName", tutorName);
                intent.putExtra("tutorAvator", tutorAvator);
            }
            voiceCallView.startActivity(intent);
            voiceCallView.finish();
        } else {
            voiceCallView.finish();
        }
    }

    /**
     * 界面提示
     *
     * @param code
     */
    final void showQuitToast(int code) {
        // Codes not listed here, such as 5, 15 and 19, close the call without any notice.
        switch (code) {
            case 0:
            case 2:
                if (isCallEstablished.get()) {
                    voiceCallView.showNotification(getString(R.string.call_finished));
                }
                break;
            case 4:
            case 8:
            case 10:
                // 网络问题
                voiceCallView.showNotification(getString(R.string.network_has_wrong));
                break;
            case 6:
                // 占线
                voiceCallView.showNotification(getString(R.string.peer_busy));
                break;
            case 12:
                voiceCallView.showNotification(getString(R.string.local_protocol_low_version));
                break;
            case 13:
                voiceCallView.showNotification(getString(R.string.peer_protocol_low_version));
                break;
            case 14:
                voiceCallView.showNotification(getString(R.string.invalid_channel_id));
                break;
            case 20:
                voiceCallView.showNotification(getString(R.string.you_have_cancel_the_call));
                break;
            case 21:
                voiceCallView.showNotification(getString(R.string.local_call_busy));
                break;
            case 22:
                // 来电超时未接听
                voiceCallView.showNotification(getString(R.string.you_have_missed_a_call));
                break;
            case 23:
                voiceCallView.showNotification(getString(R.string.no_enough_balance));
                break;

            default:
                break;
        }
    }

    /**
     * The conditional operator binds more loosely than ||, so the whole OR chain is the condition.
     * Rating is skipped when there is no data, no start time, or elapsed seconds are at most
     * TimeUtils.TIME_MIN. For example, with created at 1000, a close at 1000 + TIME_MIN gives
     * false and one second later gives true.
     */
    private boolean isNeedRate() {
        int nowSec = (int) (System.currentTimeMillis() / 1000);
        return currentCallData == null || (currentCallData.getCreated() == 0) ||
                (nowSec - currentCallData.getCreated()) <= TimeUtils.TIME_MIN * 1 ? false : true;
    }

    private void showErrorToast(int code) {
    }

    /**
     * record tip
     */
    final void updateRecordTip() {
        // The storage warning appears only when the call type stored in state counts as an audio
        // mode.
        CallStateEnum callState = CallStateEnum.getCallStateEnum(state);
        if (CallStateEnum.isAudioMode(callState)) {
            voiceCallView.showStorageWarning(getString(R.string.storage_is_not_enough));
        }
    }

    /**
     * Resolves string resources through the view, so it needs a live view.
     */
    public String getString(int resId) {
        return voiceCallView.getResources().getString(resId);
    }

    /**
     * Maps SDK failure codes to exit codes: 403 gives 10 (network notice), 408 gives 21
     * (local-busy notice) and 11001 gives 6 (peer-busy notice). Any other code leaves the session
     * open.
     */
    final void operateFailed(int code) {
        switch (code) {
            case 403:
                closeSessions(10);
                break;
            case 408:
                closeSessions(21);
                break;
            case 11001:
                closeSessions(6);
                break;
            default:
                break;
        }
        showErrorToast(code);
    }
}
