/*
 * Fetches a video's details, buys the video and records a watch-history entry, using the attached
 * VideoDetailView. Each call runs only while isViewAttached holds. The request runs on the io
 * scheduler, results arrive on the main thread, and the Subscription goes into the inherited
 * mSubscription. Detail and purchase results go back to the view. The watch-history call ignores
 * both its result and its errors.
 */
package com.bravador.tictalk.course.recordCourse.video.presenter;

import com.bravador.tictalk.base.http.BaseResponse;
import com.bravador.tictalk.base.http.ResponseStatusHepler;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.base.presenter.ViewHolderPresenter;
import com.bravador.tictalk.course.recordCourse.video.model.VideoDetailResponse;
import com.bravador.tictalk.course.recordCourse.video.ui.VideoDetailView;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoDetailPresenterImpl extends ViewHolderPresenter<VideoDetailView> implements VideoDetailPresenter {

    public VideoDetailPresenterImpl(VideoDetailView view) {
        super(view);
    }

    @Override
    public void getVideoDetail(final int videoId) {
        if (isViewAttached()) {
            final VideoDetailView view = reference.get();

            Subscription subscription = ServiceRest.getInstance(view.getApplicationContext())
                    .getStudentApi().getVideoDetail(videoId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<VideoDetailResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a transport error the view is still told to show its content,
                            // with no detail passed; the stack trace is only printed.
                            view.showContent(true);
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(VideoDetailResponse response) {
                            if (response.isStatusOk()) {
                                // On success the whole response goes to notifyChange, and
                                // showContent is not called from this branch.
                                view.notifyChange(response);
                            } else {
                                ResponseStatusHepler.showStatusMsg(view, response);
                                // A non-OK status shows the server message and then makes the same
                                // showContent(true) call as the error path.
                                view.showContent(true);
                            }
                        }
                    });
            mSubscription.add(subscription);
        }
    }

    @Override
    public void buyVideo(int videoId) {
        if (isViewAttached()) {
            final VideoDetailView view = reference.get();

            Subscription subscription = ServiceRest.getInstance(view.getApplicationContext())
                    .getStudentApi().buyVideo(videoId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Every transport error ends as onBuyVideo(false); no message is shown
                            // on this path.
                            view.onBuyVideo(false);
                        }

                        @Override
                        public void onNext(BaseResponse response) {
                            if (response.isStatusOk()) {
                                view.onBuyVideo(true);
                            } else {
                                // A non-OK status shows the server message first and then reports
                                // false, so the view gets one result in either failure case.
                                ResponseStatusHepler.showStatusMsg(view, response);
                                view.onBuyVideo(false);
                            }
                        }
                    });
            mSubscription.add(subscription);
        }
    }

    @Override
    public void createWatchHistory(int videoId) {
        if (isViewAttached()) {
            // Nothing is captured for a callback, because neither outcome reaches the view; the
            // subscription is still tracked in mSubscription.
            Subscription subscription = ServiceRest.getInstance(reference.get().getApplicationContext())
                    .getStudentApi().createWatchHistory(videoId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        // Errors are dropped, so a failed history write is never reported.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(BaseResponse response) {

                        }
                    });
            mSubscription.add(subscription);
        }
    }
}
