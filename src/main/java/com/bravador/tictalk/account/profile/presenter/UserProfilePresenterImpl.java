/*
 * Loads the signed-in student's profile from the student API and, on status 0, saves it to the
 * local user data through DUser and shows it in the view. The request runs on the IO scheduler,
 * results arrive on the main thread, and the subscription joins mSubscription. A non-zero status
 * shows the server's message, and errors go to handleError.
 */
package com.bravador.tictalk.account.profile.presenter;

import com.bravador.tictalk.account.profile.http.UserProfileResponse;
import com.bravador.tictalk.account.profile.model.Student;
import com.bravador.tictalk.account.profile.ui.view.UserProfileView;
import com.bravador.tictalk.base.common.DUser;
import com.bravador.tictalk.base.http.ResponseStatusHepler;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.base.presenter.BasePresenterImpl;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserProfilePresenterImpl extends BasePresenterImpl implements UserProfilePrensenter {

    private UserProfileView mView;

    /**
     * Last student received; it is set on every status 0 reply, even when the view is not updated.
     */
    private Student student;

    public UserProfilePresenterImpl(UserProfileView view) {
        this.mView = view;
    }

    @Override
    public void getUserProfile() {
        Subscription subscription = ServiceRest.getInstance(mView.getApplicationContext()).getStudentApi().getUserProfile()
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
                    public void onNext(UserProfileResponse response) {
                        if (response.getStatus() == 0) {
                            student = response.getData().getStudent();
                            // With no application context, neither DUser nor the view is touched,
                            // though student has already been replaced.
                            if (mView.getApplicationContext() != null) {
                                DUser.with(mView.getApplicationContext()).updateFromUser(student);
                                mView.updateView(student);
                            }
                        } else {
                            ResponseStatusHepler.showStatusMsg(mView, response);
                        }

                    }
                });
        mSubscription.add(subscription);
    }

    /**
     * Overrides detachView with an empty body, so detaching does nothing here.
     */
    @Override
    public void detachView() {

    }
}
