/*
 * Sends a student's rating of a tutor to the student API and closes the screen when the server
 * accepts it. The request runs on an IO thread with a 15-second timeout, results come back on the
 * main thread, and the subscription joins the base class's mSubscription.
 */
package com.bravador.tictalk.presenter;

import com.bravador.tictalk.R;
import com.bravador.tictalk.service.ServiceRest;
import com.bravador.tictalk.service.entities.Status;
import com.bravador.tictalk.view.view.RateTutorView;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RateTutorPresenterImpl extends BasePresenterImpl implements RateTutorPresenter {

    RateTutorView rateTutorView;

    public RateTutorPresenterImpl(RateTutorView rateTutorView){
        this.rateTutorView = rateTutorView;
    }

    @Override
    public void rate(int tutor_id, int rate_stars, String comment){

        // The API call takes the comment before the star count, the reverse of this method's
        // parameter order.
        Subscription subscription = ServiceRest.getInstance(rateTutorView.getApplicationContext()).getStudentApi()
                .comment(tutor_id, comment, rate_stars)
                .timeout(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Status>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(rateTutorView, e);
                    }

                    @Override
                    public void onNext(Status status) {

                        if(status.getStatus() == 0)
                        {
                            rateTutorView.finish();

                        }else {
                            // Any nonzero status shows the sb_voice_intro string resource; errors,
                            // including timeouts, go to the base handleError with the view.
                            rateTutorView.showSnackbarMessage(getString(rateTutorView, R.string.sb_voice_intro));
                        }

                    }
                });
        mSubscription.add(subscription);

    }
}
