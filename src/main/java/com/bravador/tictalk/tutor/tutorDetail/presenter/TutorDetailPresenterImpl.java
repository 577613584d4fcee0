/*
 * Drives the tutor detail screen: it fetches the tutor profile, comments, courses and lessons,
 * requests a call from the server, and opens a voice or video call. Each request runs on the io
 * scheduler, delivers its results on the main thread and is added to the inherited mSubscription.
 * getData stores the tutor in tutorInfo. A successful call request stores callInitialData, logs in
 * to the IM client if it is logged out, and then startSession merges both to launch the call
 * screen, so getData must succeed before a call is placed. Call outcomes also update the balance
 * and busy flags that the view reads back.
 */
package com.bravador.tictalk.tutor.tutorDetail.presenter;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.bravador.tictalk.R;
import com.bravador.tictalk.base.common.DUser;
import com.bravador.tictalk.base.common.NetworkUtils;
import com.bravador.tictalk.base.http.BaseResponse;
import com.bravador.tictalk.base.http.ResponseStatusHepler;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.base.presenter.BasePresenterImpl;
import com.bravador.tictalk.base.ui.ListView;
import com.bravador.tictalk.session.audio.http.CallInitialResponse;
import com.bravador.tictalk.session.audio.model.CallInitialData;
import com.bravador.tictalk.session.audio.ui.VoiceCallActivity;
import com.bravador.tictalk.session.video.ui.VideoCallActivity;
import com.bravador.tictalk.tutor.rateList.model.TeacherRate;
import com.bravador.tictalk.tutor.tutorDetail.Tag;
import com.bravador.tictalk.tutor.tutorDetail.http.TutorDetailResponse;
import com.bravador.tictalk.tutor.tutorDetail.model.TutorDetail;
import com.bravador.tictalk.tutor.tutorDetail.ui.view.TutorDetailView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TutorDetailPresenterImpl extends BasePresenterImpl implements TutorDetailPresenter {
    private static final String TAG = TutorDetailPresenterImpl.class.getSimpleName();
    private TutorDetailView tutorDetailView;
    /**
     * Receives the comments from the detail response.
     */
    private ListView<TeacherRate> listView;

    /**
     * Flags the view reads after a call request. They keep these defaults until the first response
     * and change only on statuses 0, 1021 and 1022.
     */
    private boolean isBalanceSufficiency = true;
    private boolean isTutorBusy = false;
    private CallInitialData callInitialData;

    /**
     * Set by getData's success branch and read by startSession for the callee's avatar, name and
     * IM account.
     */
    private TutorDetail tutorInfo;

    public TutorDetailPresenterImpl(TutorDetailView tutorDetailView, ListView<TeacherRate> listView) {
        this.tutorDetailView = tutorDetailView;
        this.listView = listView;
    }

    @Override
    public void detachView() {

    }

    @Override
    public void getData(int id) {
        // Being offline only shows a snackbar here; execution continues to the request below.
        if (!NetworkUtils.isNetworkConnected(tutorDetailView.getContext())) {
            tutorDetailView.showSnackbarMessage(getString(tutorDetailView, R.string.please_connect_network));
        }
        tutorDetailView.showLoading("", tutorDetailView.getResources().getString(R.string.loading));
        // The 15-second timeout turns a stalled request into onError, which clears the loading
        // state just as onCompleted does.
        Subscription subscription = ServiceRest.getInstance(tutorDetailView.getContext()).getStudentApi()
                .tutorDetail(id)
                .timeout(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<TutorDetailResponse>() {
                    @Override
                    public void onCompleted() {
                        tutorDetailView.showContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        tutorDetailView.showContent();
                        handleError(tutorDetailView, e);
                    }

                    @Override
                    public void onNext(TutorDetailResponse tutorDetailResponse) {
                        // Status 0 is success. Any other status is shown through
                        // ResponseStatusHepler, and nothing on the view is updated.
                        if (tutorDetailResponse.getStatus() == 0) {
                            TutorDetailResponse.Data data = tutorDetailResponse.getData();
                            TutorDetail tutor = data.getTutor();
                            tutorInfo = tutor;
                            // Sorts the flattened tag list by sortKey over its full range, 0 to
                            // size-1. With no tags, end is -1 and the sort returns at once.
                            if (tutor.getTags() != null) {
                                sortTags(tutor.getTags().getAllTags(), 0, tutor.getTags().getAllTags().size() - 1);
                            }
                            tutorDetailView.setBaseData(tutor);
                            listView.notifyData(data.getComments());
                            tutorDetailView.notifyCoursesList(tutorDetailResponse.getData().getCourses());
                            tutorDetailView.notifyLessonsList(tutorDetailResponse.getData().getLessons());
                        } else {
                            ResponseStatusHepler.showStatusMsg(tutorDetailView, tutorDetailResponse);
                        }
                    }
                });
        mSubscription.add(subscription);
    }


    @Override
    public void getCallInitialData(int tutorId, final AVChatType callType) {
        // Unlike getData, being offline here aborts the call request before the loading state is
        // shown.
        if (!NetworkUtils.isNetworkConnected(tutorDetailView.getContext())) {
            tutorDetailView.showSnackbarMessage(getString(tutorDetailView, R.string.please_connect_network));
            return;
        }
        tutorDetailView.showLoading("", tutorDetailView.getResources().getString(R.string.loading));
        // No timeout is applied here, so the loading state lasts until pushCall completes or
        // fails.
        Subscription subscription = ServiceRest.getInstance(tutorDetailView.getContext().getApplicationContext())
                .getStudentApi()
                .pushCall(tutorId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CallInitialResponse>() {
                    @Override
                    public void onCompleted() {
                        tutorDetailView.showContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        tutorDetailView.showContent();
                        handleError(tutorDetailView, e);
                    }

                    @Override
                    public void onNext(CallInitialResponse callInitialResponse) {
                        // Statuses other than 0, 1021 and 1022 fall through the switch silently:
                        // no message is shown, and the flags and callInitialData keep their
                        // previous values.
                        switch (callInitialResponse.getStatus()) {
                            case 0:
                                callInitialData = callInitialResponse.getData();
                                // Only an UNLOGIN client logs in first, using the stored user's IM
                                // credentials, and the session then starts from the login
                                // callback. Any other client status starts the session here
                                // directly.
                                if (NIMClient.getStatus() == StatusCode.UNLOGIN) {
                                    DUser dUser = DUser.with(tutorDetailView.getContext());
                                    doNIMLogin(dUser.getNimAccid(), dUser.getNimToken(), callType);
                                } else {
                                    startSession(callType);
                                }
                                // A status-0 response clears both earlier failure flags.
                                isBalanceSufficiency = true;
                                isTutorBusy = false;
                                break;
                            case 1021:
                                // Status 1021 marks the balance as insufficient but leaves
                                // isTutorBusy as it was; status 1022 likewise leaves
                                // isBalanceSufficiency unchanged.
                                isBalanceSufficiency = false;
                                tutorDetailView.showSnackbarMessage(getString(tutorDetailView, R.string.insufficiency_balance));
                                break;
                            case 1022:
                                isTutorBusy = true;
                                tutorDetailView.showSnackbarMessage(getString(tutorDetailView, R.string.peer_busy));
                                break;
                        }
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public boolean isBalanceSufficiency() {
        return isBalanceSufficiency;
    }

    @Override
    public boolean isTutorBusy() {
        return isTutorBusy;
    }

    @Override
    public void playAudioIntro(int id) {
        // Reports an audio intro play to the server as fire-and-forget. All three callbacks are
        // empty, so the result, errors and timeout are ignored and nothing is shown.
        Subscription subscription = ServiceRest.getInstance(tutorDetailView.getApplicationContext()).getStudentApi().playTime(id)
                .timeout(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {

                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public CallInitialData getCallInitialData() {
        return callInitialData;
    }

    /**
     * Copies the arguments into finals so the anonymous callback can capture them. Only a
     * successful login starts the session; failure and exception paths show a message.
     */
    private void doNIMLogin(String account, String token, AVChatType callType) {
        // Missing credentials stop here, before any login is attempted.
        if (account == null || token == null) {
            tutorDetailView.showSnackbarMessage(getString(tutorDetailView, R.string.pls_confirm_comment));
            return;
        }

        final String account_ = account;
        final String token_ = token;
        final AVChatType callType_ = callType;
        // 登录
        LoginInfo info = new LoginInfo(account_, token_);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        startSession(callType_);
                    }

                    @Override
                    public void onFailed(int code) {
                        tutorDetailView.showSnackbarMessage(getString(tutorDetailView, R.string.cannot_connect_peer));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        tutorDetailView.showSnackbarMessage(getString(tutorDetailView, R.string.cannot_connect_peer));
                    }
                };

        // login returns at once; the callback set on the returned future receives the result
        // later.
        AbortableFuture<LoginInfo> loginRequest = NIMClient.getService(AuthService.class).login(info);
        loginRequest.setCallback(callback);
    }

    private void startSession(AVChatType callType) {
        // A null callInitialData, for example from a status-0 response without data, shows a
        // connection message instead of launching.
        if (callInitialData == null) {
            tutorDetailView.showSnackbarMessage(getString(tutorDetailView, R.string.cannot_connect_peer));
        } else {
            // tutorInfo must already have been set by a successful getData before this line runs.
            callInitialData.setAvatar(tutorInfo.getAvatar());
            callInitialData.setNickname(tutorInfo.getName());
            callInitialData.setAccount(tutorInfo.getNimAccid());
            callInitialData.setChatType(callType);
            // Only AUDIO and VIDEO launch a screen; any other call type does nothing after the
            // call data is filled.
            if (callType == AVChatType.AUDIO) {
                VoiceCallActivity.launch(tutorDetailView.getContext(), callInitialData, 1, 0);
            } else if (callType == AVChatType.VIDEO) {
                VideoCallActivity.launch(tutorDetailView.getContext(), callInitialData, 1, 1, 0);
            }
        }
    }

    // In-place quicksort of the tags by sort key
    private void sortTags(List<Tag> data, int start, int end) {
        // Hole-filling partition: the pivot is data[start], and its slot is the first hole. Each
        // pair add(k, x) then remove(k+1) acts as set(k, x), moving an element into the hole. The
        // right scan moves keys less than or equal to the pivot to the left, and the left scan
        // moves keys greater than or equal to it to the right. The pivot is then written at i,
        // where the scans meet, and both sides recurse. Example with keys [3,1,4]: j stops at 1,
        // the list becomes [1,1,4] and i becomes 1, then the pivot is written at 1, giving
        // [1,3,4].
        if (start > end) {
            return;
        }

        int i = start, j = end, index = start;
        Tag temp = data.get(start);
        int key = temp.getSortKey();
        // Keys equal to the pivot stop both scans, so each move still advances i or j and the loop
        // ends.
        while (i < j) {
            while (i < j && key < data.get(j).getSortKey()) {
                j--;
            }
            if (i < j) {
                data.add(i, data.get(j));
                data.remove(i + 1);
                ++i;
            }
            while (i < j && key > data.get(i).getSortKey()) {
                i++;
            }
            if (i < j) {
                data.add(j, data.get(i));
                data.remove(j + 1);
                --j;
            }
        }
        data.add(i, temp);
        data.remove(i + 1);
        index = i;
        sortTags(data, start, index - 1);
        sortTags(data, index + 1, end);
    }
}
