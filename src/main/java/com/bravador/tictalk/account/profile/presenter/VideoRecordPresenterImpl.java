/*
 * Loads one page of either video play history or consumption bills, picked by the view's
 * getType(), and hands the typed reply to the view through notifyData. The view is reached through
 * the inherited reference, and nothing happens unless isViewAttached is true. Both branches run
 * the request on the IO scheduler, deliver on the main thread and pass null to notifyData on an
 * error or a non-OK status, so the view learns that the page failed. The subscription joins the
 * inherited mSubscription.
 */
package com.bravador.tictalk.account.profile.presenter;

import com.bravador.tictalk.account.profile.model.ConsumptionResponse;
import com.bravador.tictalk.account.profile.model.VideoPlayHistoryResponse;
import com.bravador.tictalk.account.profile.ui.view.VideoRecordView;
import com.bravador.tictalk.base.http.ResponseStatusHepler;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.base.http.StudentApi;
import com.bravador.tictalk.base.presenter.ViewHolderPresenter;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoRecordPresenterImpl extends ViewHolderPresenter<VideoRecordView> implements VideoRecordPresenter {

    public VideoRecordPresenterImpl(VideoRecordView view) {
        super(view);
    }

    @Override
    public void getCourses(int page) {
        // When the view is no longer attached, no request is made and notifyData is never called.
        if (isViewAttached()) {
            final VideoRecordView recordView = reference.get();
            // The type is read once per call to pick the endpoint; the callbacks keep recordView,
            // so results go to this view even if the reference is cleared later.
            final int type = recordView.getType();
            StudentApi studentApi = ServiceRest.getInstance(recordView.getApplicationContext()).getStudentApi();
            Subscription subscription = null;
            // VIDEO_PLAY_RECORD (0) loads play history and CONSUMPTION_RECORD (1) loads bills; any
            // other type makes no request.
            if (type == VIDEO_PLAY_RECORD) {
                subscription = studentApi.getVideoPlayHistories(page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<VideoPlayHistoryResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                handleError(recordView, e);
                                // Passing null tells the view the page failed; a non-OK status
                                // does the same below, so each error or reply reaches notifyData
                                // once.
                                recordView.notifyData(null);
                            }

                            @Override
                            public void onNext(VideoPlayHistoryResponse response) {
                                // isStatusOk decides success here, where the other presenters
                                // compare the status with 0.
                                if (response.isStatusOk()) {
                                    recordView.notifyData(response);
                                } else {
                                    ResponseStatusHepler.showStatusMsg(recordView, response);
                                    recordView.notifyData(null);
                                }
                            }
                        });
            } else if (type == CONSUMPTION_RECORD) {
                subscription = studentApi.getBills(page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ConsumptionResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                handleError(recordView, e);
                                recordView.notifyData(null);
                            }

                            @Override
                            public void onNext(ConsumptionResponse response) {
                                // Same handling as the play history branch: a non-OK status shows
                                // the server's message, then null marks the page as failed.
                                if (response.isStatusOk()) {
                                    recordView.notifyData(response);
                                } else {
                                    ResponseStatusHepler.showStatusMsg(recordView, response);
                                    recordView.notifyData(null);
                                }
                            }
                        });
            }
            mSubscription.add(subscription);
        }
    }
}
