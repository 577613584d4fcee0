/*
 * Carries out voice-call actions for a VoiceCallView, using the NIM SDK's AVChatManager for call
 * control and the student REST API for call records. Call data is shared through the SessionHelper
 * singleton, and REST subscriptions are kept in the inherited mSubscription. Hang-ups and mapped
 * SDK failures end in closeSessions(). That method shows a message chosen by exit code and posts a
 * STATUS_CLOSE SessionStatusEvent on the default EventBus.
 */
package com.bravador.tictalk.session.audio.presenter;

import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.bravador.tictalk.R;
import com.bravador.tictalk.base.common.ResourceUtils;
import com.bravador.tictalk.base.http.BaseResponse;
import com.bravador.tictalk.base.http.ResponseStatusHepler;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.base.presenter.BasePresenterImpl;
import com.bravador.tictalk.session.SessionHelper;
import com.bravador.tictalk.session.audio.AVChatSoundPlayer;
import com.bravador.tictalk.session.audio.event.SessionStatusEvent;
import com.bravador.tictalk.session.audio.http.CurrentCallResponse;
import com.bravador.tictalk.session.audio.model.CallInitialData;
import com.bravador.tictalk.session.audio.ui.view.VoiceCallView;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VoiceCallPresenterImpl extends BasePresenterImpl implements VoiceCallPresenter{

    private static final String TAG = VoiceCallPresenterImpl.class.getSimpleName();

    private VoiceCallView voiceCallView;

    public VoiceCallPresenterImpl(VoiceCallView voiceCallView){
        this.voiceCallView = voiceCallView;
    }

    /**
     * The call type comes from the shared call data, so SessionHelper must already hold it. On
     * success the looping CONNECTING tone plays until stop() is called.
     */
    @Override
    public void makeOutCall(String account, int id) {

        AVChatType type = SessionHelper.getInstance().getData().getChatType();
        AVChatNotifyOption notifyOption = new AVChatNotifyOption();
        // For id 42 the message is {"bundle":{"id":42}}; with id 0 no extended message is sent.
        if(id != 0){
            notifyOption.extendMessage = "{\"bundle\":{\"id\":" + id + "}}";
        }
        AVChatManager.getInstance().call( account, type, null, notifyOption, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData o) {
                AVChatSoundPlayer.instance (voiceCallView.getContext()).play (AVChatSoundPlayer.RingerTypeEnum.CONNECTING);
            }

            @Override
            public void onFailed(int i) {
                // Only codes 408, 11001 and 403 close the session; any other code closes nothing.
                operateFailed( i);
            }

            @Override
            public void onException(Throwable throwable) {
                handleError(voiceCallView, throwable);
            }
        } );
    }

    /**
     * The request runs on the io scheduler and results arrive on the main thread; a reply slower
     * than 15 seconds ends in onError and handleError.
     */
    @Override
    public void getCurrentCallInfo() {
        Subscription subscription = ServiceRest.getInstance(voiceCallView.getContext()).getStudentApi()
                .getCurrentCall()
                .timeout(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CurrentCallResponse>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        handleError(voiceCallView, e);
                    }

                    @Override
                    public void onNext(CurrentCallResponse response) {
                        // Status 0 copies only the created time and id into the shared call data,
                        // leaving its other fields as they were; any other status is shown through
                        // ResponseStatusHepler.
                        if(response.getStatus() == 0){
                            CallInitialData data = response.getData().getCall();
                            SessionHelper.getInstance().getData().setCreated(data.getCreated());
                            SessionHelper.getInstance().getData().setId(data.getId());
                            voiceCallView.updateSessionView(675);
                        }else{
                            ResponseStatusHepler.showStatusMsg(voiceCallView, response);
                        }

                    }
                });
        mSubscription.add(subscription);
    }

    /**
     * Reports a missed call; all three callbacks are empty, so the result and any error are
     * dropped.
     */
    @Override
    public void missCall(String tutor_id, int id) {
        Subscription subscription = ServiceRest.getInstance(voiceCallView.getApplicationContext()).getStudentApi()
                .missCall(tutor_id, id)
                .observeOn( AndroidSchedulers.mainThread())
                .subscribeOn( Schedulers.io())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {

                    }
                });
        mSubscription.add( subscription);
    }

    /**
     * On success the tone stops, and the exit code is 2 for an established call or 3 otherwise.
     * showQuitToast shows call_finished for 2 or 3 only while the call is established, so a 3 from
     * this path normally shows no message but still posts STATUS_CLOSE.
     */
    @Override
    public void hangUp() {
        AVChatManager.getInstance().hangUp(new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                AVChatSoundPlayer.instance(voiceCallView.getContext()).stop();
                if(SessionHelper.getInstance().isCallEstablished()){
                    closeSessions(2);
                }else{
                    closeSessions(3);
                }
            }

            @Override
            public void onFailed(int i) {
                operateFailed(i);
                // Whether or not operateFailed closed the session, the screen is finished.
                voiceCallView.finish();
            }

            @Override
            public void onException(Throwable throwable) {
                // An exception is handled as a success: the tone stops and the session closes
                // before the screen finishes.
                onSuccess(null);
                voiceCallView.finish();
            }
        });
    }

    /**
     * Exit code 23 shows the no_enough_balance message. An exception closes the session the same
     * way, while a failure goes through operateFailed. Unlike hangUp(), this neither stops the
     * tone nor finishes the screen.
     */
    @Override
    public void hangUpForNoBalance() {
        AVChatManager.getInstance().hangUp(new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                closeSessions(23);
            }

            @Override
            public void onFailed(int i) {
                operateFailed(i);
            }

            @Override
            public void onException(Throwable throwable) {
                closeSessions(23);
            }
        });
    }

    /**
     * Same flow as hangUpForNoBalance(), with exit code 24, which shows the time_run_out message.
     */
    @Override
    public void hangUpForNoEnoughTime() {
        AVChatManager.getInstance().hangUp(new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                closeSessions(24);
            }

            @Override
            public void onFailed(int i) {
                operateFailed(i);
            }

            @Override
            public void onException(Throwable throwable) {
                closeSessions(24);
            }
        });
    }

    @Override
    public void mute() {
        // Toggles by reading the SDK's current state, so the presenter keeps no mute flag of its
        // own.
        AVChatManager.getInstance().muteLocalAudio(!AVChatManager.getInstance().isLocalAudioMuted());
    }

    @Override
    public void speaker() {
        // The speaker toggles the same way, from the SDK's current state.
        AVChatManager.getInstance().setSpeaker(!AVChatManager.getInstance().speakerEnabled());
    }

    /**
     * The message is shown before the event is posted; receivers read the code through
     * getExitCode().
     */
    public void closeSessions(int exitCode){
        showQuitToast(exitCode);
        EventBus.getDefault().post(new SessionStatusEvent(SessionStatusEvent.STATUS_CLOSE, exitCode));
    }

    /**
     * Codes with no case, such as 1 or 5, show nothing. Codes 0, 2 and 3 share one message shown
     * only for an established call, and 4, 8 and 10 share the network message.
     */
    private void showQuitToast(int error) {
        switch (error) {
            case 24: {
                voiceCallView.showNotification(ResourceUtils.getString(R.string.time_run_out));
                break;
            }
            case 23: {
                voiceCallView.showNotification(ResourceUtils.getString(R.string.no_enough_balance));
                break;
            }
            case 6:
                voiceCallView.showNotification(ResourceUtils.getString(R.string.peer_busy));
                break;
            case 20:
                voiceCallView.showNotification(ResourceUtils.getString(R.string.you_have_cancel_the_call));
                break;
            case 21:
                voiceCallView.showNotification(ResourceUtils.getString(R.string.local_call_busy));
                break;
            case 22:
                voiceCallView.showNotification(ResourceUtils.getString(R.string.you_have_missed_a_call));
                break;
            case 0:
            case 2:
            case 3: {
                if(SessionHelper.getInstance().isCallEstablished()){
                    voiceCallView.showNotification(ResourceUtils.getString(R.string.call_finished));
                }
                break;
            }
            case 12:
                voiceCallView.showNotification(ResourceUtils.getString(R.string.local_protocol_low_version));
                break;
            case 13:
                voiceCallView.showNotification(ResourceUtils.getString(R.string.peer_protocol_low_version));
                break;
            case 14:
                voiceCallView.showNotification(ResourceUtils.getString(R.string.invalid_channel_id));
                break;
            case 4:
            case 8:
            case 10:
                voiceCallView.showNotification(ResourceUtils.getString(R.string.network_has_wrong));
                break;
        }
    }

    /**
     * *****************************  Operate Failed  ********************************
     */

    protected void operateFailed(int code) {

        // Maps SDK failure codes to local exit codes: 408 becomes 21 (local_call_busy message),
        // 11001 becomes 6 (peer_busy) and 403 becomes 10 (network_has_wrong).
        switch (code) {
            case 408:
                // 呼叫无应答
                closeSessions (21);
                break;
            case 11001:
                // 对方正在忙
                closeSessions(6);
                break;
            case 403:
                // 没有通话权限
                closeSessions(10);
                break;
            default:
                break;
        }

        showErrorToast(code);
    }

    private void showErrorToast(int code) {

    }
}
