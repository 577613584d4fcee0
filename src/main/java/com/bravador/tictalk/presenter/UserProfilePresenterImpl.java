/*
 * Loads the signed-in student's profile and sends feedback text, reporting results to a
 * UserProfileView. Both calls run on an io thread, call back on the Android main thread, add their
 * subscription to the base class's mSubscription and pass failures to handleError. getUserProfile
 * stores the returned Student in a field before updating the view. feedback goes through the main
 * API instead of the student API, uses a 15 second timeout, and shows a success or failure
 * snackbar based on the status code.
 */
package com.bravador.tictalk.presenter;

import com.bravador.tictalk.R;
import com.bravador.tictalk.model.Student;
import com.bravador.tictalk.service.ServiceRest;
import com.bravador.tictalk.service.entities.Status;
import com.bravador.tictalk.service.entities.UserProfileResponse;
import com.bravador.tictalk.view.view.UserProfileView;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserProfilePresenterImpl extends BasePresenterImpl implements UserProfilePrensenter {

    /**
     * Holds the latest Student from a status 0 profile reply; it is null until one arrives.
     */
    Student student;

    UserProfileView mView;

    public UserProfilePresenterImpl(UserProfileView view) {
        mView = view;
    }

    @Override
    public void getUserProfile() {
        Subscription subscribe = ServiceRest.getInstance(mView.getApplicationContext())
                .getStudentApi()
                .getUserProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<UserProfileResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(mView, e);
                    }

                    @Override
                    public void onNext(UserProfileResponse userProfileResponse) {
                        // A non-zero status is ignored, so the field and the view keep their
                        // previous values.
                        if (userProfileResponse.getStatus() == 0) {
                            student = userProfileResponse.getData().getStudent();
                            mView.updateView(student);
                        }
                    }
                });
        mSubscription.add(subscribe);
    }

    /**
     * 意见反馈
     */
    @Override
    public void feedback(String content) {
        Subscription subscribe1 = ServiceRest.getInstance(mView.getApplicationContext())
                .getMainApi()
                .feedback(content)
                .timeout(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Status>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(mView, e);
                    }

                    @Override
                    public void onNext(Status status) {
                        // Any status other than 0 counts as a failure.
                        if (status.getStatus() == 0) {
                            mView.showSnackbarMessage(getString(mView, R.string.success_feedback));
                        } else {
                            mView.showSnackbarMessage(getString(mView, R.string.failed_feedback));
                        }
                    }
                });
        mSubscription.add(subscribe1);
    }

    @Override
    public void detachView() {

    }
}
