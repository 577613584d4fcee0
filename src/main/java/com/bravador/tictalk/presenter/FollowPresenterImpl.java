/*
 * Sends follow and unfollow requests for a student id and shows the result as a snackbar message.
 * The two methods work the same way: each request has a 15-second timeout, runs on the io
 * scheduler and reports on the main thread. A status of 0 shows the success string and any other
 * status the failure string, while errors and timeouts go to handleError. Each subscription is
 * added to the inherited mSubscription.
 */
package com.bravador.tictalk.presenter;

import com.bravador.tictalk.R;
import com.bravador.tictalk.service.ServiceRest;
import com.bravador.tictalk.service.entities.Status;
import com.bravador.tictalk.view.view.FollowView;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FollowPresenterImpl extends BasePresenterImpl implements FollowPresenter{

    FollowView followView;
    public FollowPresenterImpl(FollowView mFollowView) {
        followView = mFollowView;

    }

    @Override
    public void follow(int studentId) {
        // A timeout after 15 seconds counts as an error, not a failed status, so it shows
        // handleError's output instead of follow_fail.
        Subscription subscription = ServiceRest.getInstance(followView.getApplicationContext())
                .getStudentApi().follow(studentId).timeout(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Status>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(followView, e);
                    }

                    @Override
                    public void onNext(Status status) {
                        // Only the status code is checked. A failure shows the fixed follow_fail
                        // string, not the server's message.
                        if (status.getStatus() == 0) {
                            followView.showSnackbarMessage(getString(followView, R.string.follow_success));
                        } else {
                            followView.showSnackbarMessage(getString(followView, R.string.follow_fail));
                            
                        }
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void unFollow(int studentId) {
        // Works like follow, using the unfollow endpoint and the unFollow strings.
        Subscription subscription = ServiceRest.getInstance(followView.getApplicationContext())
                .getStudentApi().unfollow(studentId).timeout(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Status>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(followView, e);
                    }

                    @Override
                    public void onNext(Status status) {
                        if (status.getStatus() == 0) {
                            followView.showSnackbarMessage(getString(followView, R.string.unFollow_success));
                        } else {
                            followView.showSnackbarMessage(getString(followView, R.string.unFollow_fail));

                        }
                    }
                });
        mSubscription.add(subscription);

    }
}
