/*
 * Extends the login presenter with a registration check on the phone number. An OK reply reuses
 * the inherited registerSms with SMS type "1" and starts the register view's countdown; any other
 * status shows the server's message.
 */
package com.bravador.tictalk.account.login.presenter;

import com.bravador.tictalk.account.login.ui.view.RegisterView;
import com.bravador.tictalk.base.http.BaseResponse;
import com.bravador.tictalk.base.http.ResponseStatusHepler;
import com.bravador.tictalk.base.http.ServiceRest;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterPresenterImpl extends LoginPresenterImpl implements RegisterPresenter {
    /**
     * The parent's loginView field is private, so this keeps its own RegisterView reference for
     * calls such as startCountTime.
     */
    private RegisterView registerView;


    public RegisterPresenterImpl(RegisterView registerView) {
        super(registerView);
        this.registerView = registerView;
    }

    @Override
    public void isPhoneRegistered(final String countryCode, final String phone) {
        Observable<BaseResponse> observable = ServiceRest.getInstance(registerView.getContext())
                .getStudentApi()
                .isPhoneRegistered(countryCode, phone);
        // The request still runs on the IO thread and its reply is still handled on the main
        // thread, whatever the order of subscribeOn and observeOn.
        Subscription subscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.isStatusOk()) {
                            // registerSms does its own validation and sends its request
                            // asynchronously; startCountTime runs right after the call, without
                            // waiting for that request.
                            registerSms(countryCode, phone, "1");
                            registerView.startCountTime();
                        } else {
                            ResponseStatusHepler.showStatusMsg(registerView, baseResponse);
                        }

                    }
                });
        mSubscription.add(subscription);
    }
}
