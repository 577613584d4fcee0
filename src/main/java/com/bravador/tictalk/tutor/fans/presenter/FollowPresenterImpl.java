/*
 * Sends follow and unfollow requests for a tutor id and reports each outcome to a FollowView. The
 * view is reached through the reference held by ViewHolderPresenter. A call does anything only
 * while isViewAttached() is true. The boolean passed to onFollow or onUnFollow is false on success
 * and true on a non-zero status or an error, so it reads as "failed".
 */
package com.bravador.tictalk.tutor.fans.presenter;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.http.BaseResponse;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.base.presenter.ViewHolderPresenter;
import com.bravador.tictalk.tutor.fans.ui.view.FollowView;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FollowPresenterImpl extends ViewHolderPresenter<FollowView>  implements FollowPresenter {

    public FollowPresenterImpl(FollowView followView) {
        super(followView);
    }

    @Override
    public void follow(int id) {
        // When no view is attached, the call returns without sending anything or telling the
        // caller.
        if (isViewAttached()) {
            // The view is read once and captured as final, so the callbacks use the instance from
            // the time of the call.
            final FollowView followView = reference.get();
            Subscription subscription =  ServiceRest.getInstance(followView.getApplicationContext())
                    .getStudentApi()
                    .follow(id)
                    .timeout(15, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            handleError(followView, e);
                            // True here means failure, the same value as a non-zero status.
                            followView.onFollow(true);
                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            if (baseResponse.getStatus() == 0) {
                                followView.showSnackbarMessage(getString(followView,R.string.follow_success));
                                // Status 0 is success, reported as false.
                                followView.onFollow(false);
                            }else {
                                followView.showSnackbarMessage(getString(followView,R.string.follow_fail));
                                followView.onFollow(true);
                            }

                        }
                    });
            mSubscription.add(subscription);
        }
    }

    @Override
    public void unFollow(int id) {
        // This mirrors follow, but calls unfollow and reports through onUnFollow with the same
        // true-means-failed flag.
        if (isViewAttached()) {
            final FollowView followView = reference.get();
            Subscription subscription =  ServiceRest.getInstance(followView.getApplicationContext())
                    .getStudentApi()
                    .unfollow(id)
                    .timeout(15, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            handleError(followView, e);
                            followView.onUnFollow(true);
                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            if (baseResponse.getStatus() == 0) {
                                followView.showSnackbarMessage(getString(followView,R.string.unFollow_success));
                                followView.onUnFollow(false);
                            }else {
                                followView.showSnackbarMessage(getString(followView,R.string.unFollow_fail));
                                followView.onUnFollow(true);
                            }

                        }
                    });
            // The subscription is kept in mSubscription from ViewHolderPresenter.
            mSubscription.add(subscription);
        }


    }
}
