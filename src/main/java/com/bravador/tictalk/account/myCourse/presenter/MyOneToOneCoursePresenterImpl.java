/*
 * Drives the one-to-one course screen. It fetches pages of lesson bills for the list. When the
 * user calls a tutor, it fetches the bundle's call data, logs in to NIM if needed and opens a
 * voice or video call screen. Network requests run on the RxJava IO scheduler, report back on the
 * main thread, and each subscription is added to the inherited mSubscription. getCallInitialData
 * stores the tutor, bundle id, remaining time and a fresh CallInitialData in fields, and
 * startSession reads them later, possibly after an asynchronous login, so these fields carry state
 * between the two steps.
 */
package com.bravador.tictalk.account.myCourse.presenter;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.bravador.tictalk.R;
import com.bravador.tictalk.account.myCourse.http.BundleCallsResponse;
import com.bravador.tictalk.account.myCourse.http.MyLessonBillResponse;
import com.bravador.tictalk.account.myCourse.model.MyLessonBill;
import com.bravador.tictalk.account.myCourse.ui.MyOneToOneCourseView;
import com.bravador.tictalk.base.common.DUser;
import com.bravador.tictalk.base.common.NetworkUtils;
import com.bravador.tictalk.base.http.ResponseStatusHepler;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.base.presenter.BasePresenterImpl;
import com.bravador.tictalk.session.audio.model.CallInitialData;
import com.bravador.tictalk.session.audio.ui.VoiceCallActivity;
import com.bravador.tictalk.session.video.ui.VideoCallActivity;
import com.bravador.tictalk.tutor.tutorDetail.model.TutorDetail;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyOneToOneCoursePresenterImpl extends BasePresenterImpl implements MyOneToOneCoursePresenter {
    private MyOneToOneCourseView mView;
    private Context context;
    /**
     * Tutor for the pending call, set by getCallInitialData and read by startSession for the
     * avatar, name and NIM account.
     */
    private TutorDetail tutor;
    private int bundleId;
    /**
     * Remaining lesson time from the last successful bundle-calls response, copied into the call
     * data by startSession.
     */
    private long timeLeft;
    /**
     * Null until the first successful bundle-calls response, and each such response replaces it;
     * startSession refuses to launch while it is null.
     */
    private CallInitialData callInitialData;

    /**
     * Returned as-is by isBalanceSufficiency and isTutorBusy; the balance starts as sufficient and
     * the tutor as not busy.
     */
    private boolean isBalanceSufficiency = true;
    private boolean isTutorBusy = false;

    public MyOneToOneCoursePresenterImpl(MyOneToOneCourseView mView, Context context) {
        this.mView = mView;
        this.context = context;
    }

    @Override
    public void getMyOneToOneCourseList(int currentPage) {
        // getMyLessonBills runs on the IO scheduler and its response is delivered on the main
        // thread, where the view may be touched.
        Subscription s = ServiceRest.getInstance(mView.getApplicationContext()).getStudentApi().
            getMyLessonBills(currentPage)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Subscriber<MyLessonBillResponse>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    handleError(mView, e);
                }

                @Override
                public void onNext(MyLessonBillResponse myLessonBillsResponse) {
                    // Status 0 is success: the bills go to the view with the current page and
                    // total page count so it can page. Any other status shows the response's
                    // message instead.
                    if (myLessonBillsResponse.getStatus() == 0) {
                        MyLessonBillResponse.Data data = myLessonBillsResponse.getData();
                        List<MyLessonBill> bills = data.getBills();
                        mView.notifyListData(bills, data.getPagination().getCurrentPage(), data.getPagination().getPages());
                    } else {
                        ResponseStatusHepler.showStatusMsg(mView, myLessonBillsResponse);
                    }
                }
            });
        // Registers this request with the inherited mSubscription, alongside the presenter's other
        // subscriptions.
        mSubscription.add(s);
    }


    @Override
    public void getCallInitialData(final TutorDetail tutorDetail, final int bundleId, final AVChatType chatType) {
        // Without a network the method returns before touching any field, so a previously stored
        // tutor and bundle id stay in place.
        if (NetworkUtils.isNetworkConnected(mView.getContext()) == false) {
            mView.showSnackbarMessage(getString(mView, R.string.please_connect_network));
            return;
        }
        // Stored before the request because startSession, reached later from asynchronous
        // callbacks, reads these fields instead of taking parameters.
        this.tutor = tutorDetail;
        this.bundleId = bundleId;
        mView.showLoading("", mView.getResources().getString(R.string.loading));
        Subscription s = ServiceRest.getInstance(mView.getContext().getApplicationContext()).getStudentApi()
            .getBundleCalls(bundleId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Subscriber<BundleCallsResponse>() {
                @Override
                public void onCompleted() {
                    // The loading indicator shown above is cleared by whichever ends the stream,
                    // completion or error.
                    mView.showContent();
                }

                @Override
                public void onError(Throwable e) {
                    mView.showContent();
                    handleError(mView, e);
                }

                @Override
                public void onNext(BundleCallsResponse bundleCallsResponse) {
                    if (bundleCallsResponse.getStatus() == 0) {
                        callInitialData = new CallInitialData();
                        BundleCallsResponse.Data data = bundleCallsResponse.getData();
                        // The lesson's time left is kept so startSession can put it into the call
                        // data.
                        timeLeft = data.getLesson().getTimeLeft();
                        // Log in to NIM first if needed before starting the call
                        if (NIMClient.getStatus() == StatusCode.UNLOGIN) {
                            // Credentials come from the stored user, and doNIMLogin starts the
                            // session only once that login succeeds.
                            DUser user = DUser.with(mView.getContext());
                            doNIMLogin(user.getNimAccid(), user.getNimToken(), chatType);
                        } else {
                            // Any client status other than UNLOGIN, including a login still under
                            // way, starts the session at once.
                            startSession(chatType);
                        }
                    } else {
                        ResponseStatusHepler.showStatusMsg(mView, bundleCallsResponse);
                    }
                }
        });
        mSubscription.add(s);
    }

    @Override
    public boolean isTutorBusy() {
        return isTutorBusy;
    }

    @Override
    public boolean isBalanceSufficiency() {
        return isBalanceSufficiency;
    }

    /**
     * Logs in to NIM asynchronously and continues to startSession on success. A null account or
     * token aborts with a message before any request is made. A failed or thrown login shows a
     * connection error and launches no call.
     */
    private void doNIMLogin(String account, String token, final AVChatType chatType) {
        if (account == null || token == null) {
            mView.showSnackbarMessage(getString(mView, R.string.pls_confirm_comment));
            return;
        }
        final LoginInfo info = new LoginInfo(account, token);

        RequestCallback callback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                startSession(chatType);
            }

            @Override
            public void onFailed(int code) {
                mView.showSnackbarMessage(getString(mView, R.string.cannot_connect_peer));
            }

            @Override
            public void onException(Throwable exception) {
                mView.showSnackbarMessage(getString(mView, R.string.cannot_connect_peer));
            }
        };

        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

    /**
     * Fills the call data from the stored tutor and timeLeft, then opens the screen matching
     * chatType: AUDIO opens VoiceCallActivity, VIDEO opens VideoCallActivity, and any other type
     * launches nothing. The bundle id stored by getCallInitialData is passed to the call screen.
     */
    private void startSession(AVChatType chatType) {
        if (callInitialData == null) {
            mView.showSnackbarMessage(getString(mView, R.string.cannot_connect_peer));
            return;
        }
        callInitialData.setAvatar(tutor.getAvatar());
        callInitialData.setNickname(tutor.getName());
        callInitialData.setAccount(tutor.getNimAccid());
        callInitialData.setChatType(chatType);
        callInitialData.setTimeLeft(timeLeft);
        if (chatType == AVChatType.AUDIO) {
            VoiceCallActivity.launch(mView.getContext(), callInitialData, 1, bundleId);
        } else if (chatType == AVChatType.VIDEO){
            VideoCallActivity.launch(mView.getContext(), callInitialData, 1, 1, bundleId);
        }
    }
}
