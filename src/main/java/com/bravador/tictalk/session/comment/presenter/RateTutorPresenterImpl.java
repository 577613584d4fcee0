/*
 * Sends a call rating to the student API and reports the outcome to the rating view. The request
 * is subscribed on the IO scheduler and observed on the Android main thread, with a 15-second
 * timeout. Status 0 closes the screen. Status 1025 shows the already-evaluated message and then
 * closes. Any other status is passed to ResponseStatusHepler, and errors, including a timeout, go
 * to handleError. The subscription is added to mSubscription, inherited from BasePresenterImpl.
 */
package com.bravador.tictalk.session.comment.presenter;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.common.ResourceUtils;
import com.bravador.tictalk.base.http.BaseResponse;
import com.bravador.tictalk.base.http.ResponseStatusHepler;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.base.presenter.BasePresenterImpl;
import com.bravador.tictalk.session.comment.ui.view.RateTutorView;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RateTutorPresenterImpl extends BasePresenterImpl implements RateTutorPresenter {
    RateTutorView rateTutorView;

    public RateTutorPresenterImpl(RateTutorView rateTutorView) {
        this.rateTutorView = rateTutorView;
    }

    @Override
    public void rate(int callId, int score, String comments) {
        // The API call takes comments before score, the reverse of this method's parameter order.
        // The timeout turns a request still pending after 15 s into onError.
        Subscription subscription = ServiceRest.getInstance(rateTutorView.getApplicationContext()).getStudentApi().
                comment(callId,comments,score).
                timeout(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(rateTutorView,e);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // Statuses 0 and 1025 both close the screen; only 1025 shows a message
                        // first.
                        if (response.getStatus() == 0){
                            rateTutorView.finish();
                        }else if (response.getStatus() == 1025){
                            rateTutorView.showSnackbarMessage(ResourceUtils.getString(R.string.call_has_been_evaluated));
                            rateTutorView.finish();
                        } else {
                            ResponseStatusHepler.showStatusMsg(rateTutorView,response);
                        }
                    }
                });
        // Kept so it can be released together with the presenter's other subscriptions.
        mSubscription.add(subscription);
    }
}
