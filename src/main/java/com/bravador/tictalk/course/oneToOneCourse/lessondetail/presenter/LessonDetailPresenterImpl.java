/*
 * Runs the lesson detail screen's network actions and starts voice or video calls with a tutor.
 * Each public method acts only while the view is attached. It runs its REST request on the io
 * scheduler, delivers results on the main thread and adds the subscription to mSubscription.
 * Starting a call is a chain of steps. call stores the tutor and bundle id in fields and fetches
 * the bundle's call data. It then either logs in to the NIM SDK first or goes straight to
 * startSession, which reads those fields plus timeLeft and callInitialData to launch the call
 * activity. Because the chain is asynchronous, these fields are the state its steps share.
 */
package com.bravador.tictalk.course.oneToOneCourse.lessondetail.presenter;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.bravador.tictalk.R;
import com.bravador.tictalk.account.myCourse.http.BundleCallsResponse;
import com.bravador.tictalk.base.common.DUser;
import com.bravador.tictalk.base.common.NetworkUtils;
import com.bravador.tictalk.base.http.BaseResponse;
import com.bravador.tictalk.base.http.ResponseStatusHepler;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.base.presenter.ViewHolderPresenter;
import com.bravador.tictalk.course.oneToOneCourse.lessondetail.model.LessonDetailResponse;
import com.bravador.tictalk.course.oneToOneCourse.lessondetail.ui.LessonDetailView;
import com.bravador.tictalk.session.audio.model.CallInitialData;
import com.bravador.tictalk.session.audio.ui.VoiceCallActivity;
import com.bravador.tictalk.session.video.ui.VideoCallActivity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LessonDetailPresenterImpl extends ViewHolderPresenter<LessonDetailView> implements LessonDetailPresenter{

    /**
     * Bundle id from the latest call, read later by startSession when it launches the call
     * activity.
     */
    private int bundleId;

    /**
     * Tutor from the latest call; startSession copies its avatar, name and NIM account into
     * callInitialData.
     */
    private LessonDetailResponse.Data.Tutor tutor;

    /**
     * Time left on the lesson, as given by the latest status-0 getBundleCalls reply, copied into
     * callInitialData.
     */
    private long timeLeft;

    /**
     * Created fresh on each status-0 getBundleCalls reply; while it is null, startSession refuses
     * to start a call.
     */
    private CallInitialData callInitialData;


    public LessonDetailPresenterImpl(LessonDetailView lessonDetailView) {
        super(lessonDetailView);
    }

    @Override
    public void fetchData(int id) {
        // When no view is attached, nothing is requested and no callback reaches the view.
        if(isViewAttached()){
            // The callbacks below use this captured view directly and do not check again whether
            // it is still attached.
            final LessonDetailView view = reference.get();
            Subscription subscription = ServiceRest.getInstance(view.getApplicationContext()).getStudentApi()
                    .getLessonDetail(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<LessonDetailResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Every failure path, whether a network error or a non-OK status, ends
                            // in onDataLoaded(null), which the activity treats as a load failure.
                            handleError(view, e);
                            view.onDataLoaded(null);
                        }

                        @Override
                        public void onNext(LessonDetailResponse lessonDetailResponse) {
                            if(lessonDetailResponse.isStatusOk()){
                                view.onDataLoaded(lessonDetailResponse);
                            }else{
                                // A reply that arrives but is not OK first shows the server's
                                // status message, then reports the failure.
                                ResponseStatusHepler.showStatusMsg(view, lessonDetailResponse);
                                view.onDataLoaded(null);
                            }
                        }
                    });
            mSubscription.add(subscription);
        }
    }

    @Override
    public void buy(int id) {
        if(isViewAttached()){
            final LessonDetailView view = reference.get();
            Subscription subscription = ServiceRest.getInstance(view.getApplicationContext()).getStudentApi()
                    .buyBundle(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network errors and non-OK replies both report false to the view.
                            handleError(view, e);
                            view.onLessonBought(false);
                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            if(baseResponse.isStatusOk()){
                                view.onLessonBought(true);
                            }else{
                                ResponseStatusHepler.showStatusMsg(view, baseResponse);
                                view.onLessonBought(false);
                            }
                        }
                    });
            mSubscription.add(subscription);
        }
    }

    @Override
    public void follow(int accid) {
        if(isViewAttached()){
            final LessonDetailView view = reference.get();
            Subscription subscription = ServiceRest.getInstance(view.getApplicationContext()).getStudentApi()
                    .follow(accid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            handleError(view, e);
                            // onFollow takes an error flag, so true here means the follow failed.
                            view.onFollow(true);
                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            if (baseResponse.isStatusOk()){
                                // False means success; the view switches the follow button to its
                                // followed look.
                                view.onFollow(false);
                            }else {
                                ResponseStatusHepler.showStatusMsg(view, baseResponse);
                                view.onFollow(true);
                            }
                        }
                    });
            mSubscription.add(subscription);
        }
    }

    // 当用户购买课程包之后，就要调用获取calls 的这个接口来判断用户此刻的拨打状态(能否接通)
    @Override
    public void call(LessonDetailResponse.Data.Tutor tutor, int bundleId, final AVChatType chatType) {
        if (isViewAttached()){
            final LessonDetailView view = reference.get();
            Context context = view.getApplicationContext();
            // 检查当前与服务器网络是否正常，若否则提示用户
            if (!NetworkUtils.isNetworkConnected(context)){
                view.showSnackbarMessage(context.getString(R.string.please_connect_network));
            }

            // 将tutor提出，供开始会话时使用
            this.tutor = tutor;
            // 将bundleId提出，供启动通话界面时使用
            this.bundleId = bundleId;

            // The loading view shown here is cleared by showContent in onCompleted or onError,
            // whichever ends the request.
            view.showLoading("", context.getString(R.string.loading));

            Subscription subscription = ServiceRest.getInstance(view.getContext().getApplicationContext()).getStudentApi()
                    .getBundleCalls(bundleId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<BundleCallsResponse>() {
                        @Override
                        public void onCompleted() {
                            view.showContent();
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.showContent();
                            handleError(view, e);
                        }

                        @Override
                        public void onNext(BundleCallsResponse bundleCallsResponse) {
                            // Here a status of 0 marks success, not isStatusOk as in the other
                            // requests; any other value only shows the status message, and no call
                            // starts.
                            if (bundleCallsResponse.getStatus() == 0){
                                // 被呼叫用户连接正常
                                // 生成 CallInitialDate 实例，以便CallActivity中获取相应数据
                                callInitialData = new CallInitialData();
                                // Only a NIM client status of UNLOGIN triggers a login first; any
                                // other status goes straight to startSession. The login path reads
                                // the NIM account and token stored in DUser.
                                BundleCallsResponse.Data data = bundleCallsResponse.getData();

                                // 记录初次观察到的剩余时间
                                timeLeft = data.getLesson().getTimeLeft();

                                // 因为只有登陆上网易云信之后，才可以拨打和被拨打，所以这里要判断是否NIM是否已经登陆
                                if (NIMClient.getStatus() == StatusCode.UNLOGIN){
                                    // 获取用户账户信息
                                    DUser user = DUser.with(view.getContext());
                                    // 网易云信登录
                                    doNIMLogin(user.getNimAccid(), user.getNimToken(), chatType);
                                }else {
                                    // 是AUDIO类型的话就进入音频聊天模式，是VIDEO类型的话就进入屏幕聊天模式
                                    startSession(chatType);
                                }
                            }else {
                                // A non-zero status only shows the server message; the loading
                                // view is still cleared by onCompleted.
                                ResponseStatusHepler.showStatusMsg(view, bundleCallsResponse);
                            }
                        }
                    });
            mSubscription.add(subscription);
        }
    }

    // 第一来需要登录上网易云信之后，才能进行拨打操作
    private void doNIMLogin(String nim_accid, String nim_token, final AVChatType chatType){
        // Only onSuccess continues to startSession. onFailed and onException only show a message,
        // so the call starts only after a successful login.
        if (isViewAttached()){
            // The login callbacks may run after the view is gone. onFailed and onException check
            // attachment again before using it, and onSuccess relies on the check inside
            // startSession.
            final LessonDetailView view = reference.get();

            final Context context = view.getApplicationContext();

            // 判断是否获取了云信账号信息，如果没有就提示用户
            if (nim_accid == null || nim_token == null){
                // Missing NIM credentials end the flow with a message; no login is attempted and
                // no call starts.
                view.showSnackbarMessage(context.getString(R.string.pls_confirm_comment));
                return;
            }

            // 包装上述账号，便于传入规定数据接口中
            LoginInfo info = new LoginInfo(nim_accid,nim_token);

            // 该回调函数是 登陆 请求的 结果回调函数
            RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {
                // The SDK calls back when login finishes; the chat type captured from call decides
                // which activity startSession opens.
                @Override
                public void onSuccess(LoginInfo loginInfo) {
                    // 登录成功后开始相关聊天
                    startSession(chatType);
                }

                @Override
                public void onFailed(int integer) {
                    if (isViewAttached()) {
                        reference.get().showSnackbarMessage(context.getString(R.string.cannot_connect_peer));
                    }
                }

                @Override
                public void onException(Throwable throwable) {
                    if (isViewAttached()) {
                        reference.get().showSnackbarMessage(context.getString(R.string.cannot_connect_peer));
                    }
                }
            };

            // 发送登录云信请求，并添加返回值接口
            NIMClient.getService(AuthService.class).login(info)
                    .setCallback(callback);
        }
    }

    // 用于登录成功之后开始最原始的音视频聊天请求
    private void startSession(AVChatType chatType){
        // Reached either directly from call's onNext or after a successful NIM login, so it can
        // run well after the request that set the fields.
        if (isViewAttached()){
            final LessonDetailView view = reference.get();

            // The activity context from getContext is used to launch the call screen.
            Context context = view.getContext();

            // callInitialData is only assigned in call's status-0 branch, so it is null only if no
            // such reply has arrived on this presenter.
            if (callInitialData == null){
                view.showSnackbarMessage(context.getString(R.string.cannot_connect_peer));
            }else{
                // The values come from the tutor stored by the latest call and the timeLeft from
                // its reply.
                callInitialData.setAvatar(tutor.getAvatar());
                callInitialData.setNickname(tutor.getName());
                callInitialData.setAccount(tutor.getNimAccid());
                callInitialData.setChatType(chatType);
                // After the data is filled in, AUDIO opens VoiceCallActivity and VIDEO opens
                // VideoCallActivity, both with the stored bundle id; any other chat type launches
                // nothing.
                callInitialData.setTimeLeft(timeLeft);

                // 是AUDIO类型的话就进入音频聊天模式，是VIDEO类型的话就进入屏幕聊天模式
                if (chatType == AVChatType.AUDIO)
                    VoiceCallActivity.launch(context,
                            callInitialData,
                            1, // 启动为拨打时的界面
                            bundleId);
                else if (chatType == AVChatType.VIDEO)
                    VideoCallActivity.launch(context,
                            callInitialData,
                            1, // 启动为拨打时的界面
                            1,
                            bundleId);
            }
        }
    }
}
