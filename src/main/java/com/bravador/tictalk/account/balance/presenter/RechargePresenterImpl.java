/*
 * Loads bonus tables and starts payments for the recharge screen. getBonus fetches both bonus
 * lists, caches them and hands them to the view; charge asks the server to create a charge for a
 * channel and amount, then passes the returned charge JSON to Pingpp.createPayment. Both requests
 * run on the io scheduler, deliver results on the main thread, and register their subscription in
 * mSubscription from BasePresenterImpl. A response status other than 0 is ignored.
 */
package com.bravador.tictalk.account.balance.presenter;

import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.pingplusplus.android.Pingpp;
import com.bravador.tictalk.account.balance.http.BonusResponse;
import com.bravador.tictalk.account.balance.model.IntervalBonus;
import com.bravador.tictalk.account.balance.model.SpecificBonus;
import com.bravador.tictalk.account.balance.ui.RechargeActivity;
import com.bravador.tictalk.account.balance.ui.view.RechargeView;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.base.presenter.BasePresenterImpl;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargePresenterImpl extends BasePresenterImpl implements RechargePresenter {
    RechargeView rechargeView;

    /**
     * Bonus lists from the last successful getBonus; null until then, and replaced by each later
     * success.
     */
    private List<SpecificBonus> specificBonuses;
    private List<IntervalBonus> intervalBonuses;

    public RechargePresenterImpl(RechargeView rechargeView) {
        // Sets the logger tag to this class's simple name, so later Logger.json output carries it.
        Logger.init(RechargePresenterImpl.class.getSimpleName());
        this.rechargeView=rechargeView;
    }

    @Override
    public void detachView() {

    }

    @Override
    public void getBonus() {
        // subscribeOn runs the request on the io scheduler wherever it sits in the chain, while
        // observeOn delivers callbacks on the main thread so the view can be touched.
        Subscription subscription=ServiceRest.getInstance(rechargeView.getContext().getApplicationContext())
                .getStudentApi()
                .bonuses()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BonusResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hands the failure to the shared error handler for the view, then prints
                        // the stack trace.
                        handleError(rechargeView,e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BonusResponse bonusResponse) {
                        // Only status 0 updates the cache and the view; any other status leaves
                        // both unchanged with no message.
                        if(bonusResponse.getStatus()==0){
                            specificBonuses=bonusResponse.getData().getSpecificBonuses();
                            intervalBonuses=bonusResponse.getData().getIntervalBonuses();
                            // Passes interval bonuses first and specific bonuses second; this
                            // order must match the parameters of notifyData in RechargeView.
                            rechargeView.notifyData(intervalBonuses,specificBonuses);
                        }
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void charge(String channel, int amount) {
       // Same threading as getBonus; the server response is read as a raw JsonObject rather than a
       // typed model.
       Subscription subscription= ServiceRest.getInstance(rechargeView.getContext().getApplicationContext())
                .getStudentApi()
                .charge(channel,amount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(rechargeView,e);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // Expects a numeric status key; if it is missing, get returns null and
                        // getAsInt throws.
                        if(jsonObject.get("status").getAsInt()==0) {
                            // Serializes the object at data.charge back to a JSON string, the form
                            // createPayment takes.
                            String data = jsonObject.getAsJsonObject("data").getAsJsonObject("charge").toString();
                            Logger.json(data);
                            // The view's context must be a RechargeActivity, or this cast throws
                            // ClassCastException.
                            Pingpp.createPayment((RechargeActivity) rechargeView.getContext(), data);
                        }
                    }
                });
        mSubscription.add(subscription);
    }
}
