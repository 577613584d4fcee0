/*
 * Starts a recharge. It asks the student API to create a charge for a channel and amount, then
 * hands the returned charge object to the Ping++ SDK to open the payment. The request runs on an
 * IO thread, and the reply is handled on the main thread.
 */
package com.bravador.tictalk.presenter;

import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.pingplusplus.android.Pingpp;
import com.bravador.tictalk.service.ServiceRest;
import com.bravador.tictalk.view.ui.activity.RechargeActivity;
import com.bravador.tictalk.view.view.RechargeView;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargePresenterImpl extends BasePresenterImpl implements RechargePresenter {

    RechargeView rechargeView;

    public RechargePresenterImpl(RechargeView rechargeView){

        // Sets the Logger tag used by Logger.json when a charge comes back.
        Logger.init(RechargePresenterImpl.class.getSimpleName());

        this.rechargeView = rechargeView;
    }

    @Override
    public void detachView() {

    }

    @Override
    public void charge(String pay_channel, int amount) {

        Subscription subscription = ServiceRest.getInstance(rechargeView.getContext().getApplicationContext()).getStudentApi()
        .charge(pay_channel, amount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn( Schedulers.io())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(rechargeView, e);
                    }

                    @Override
                    public void onNext(JsonObject status) {
                        // Status 0 means the charge was created. Its data.charge object is turned
                        // back into a JSON string because Pingpp.createPayment takes a string, and
                        // the cast requires the view's context to be a RechargeActivity. Other
                        // statuses show nothing.
                        if(status.get("status").getAsInt() ==0)
                        {
                            String pay_info = status.getAsJsonObject("data").getAsJsonObject("charge").toString();

                            Logger.json(pay_info);
                            Pingpp.createPayment((RechargeActivity)rechargeView.getContext(), pay_info);
                        }
                    }
                });
        mSubscription.add(subscription);

    }
}
