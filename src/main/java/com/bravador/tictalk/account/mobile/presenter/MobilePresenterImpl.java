/*
 * Presenter behind the phone-number screens. Each network method first validates the number and
 * reports problems through the view without calling the server; otherwise it subscribes to a
 * ServiceRest call on the io scheduler, observes on the main thread, and shows a snackbar for
 * status 0 or lets ResponseStatusHepler or handleError report the failure. Every subscription is
 * added to the inherited mSubscription. getCountryCodeData turns the bundled CountryCodeList JSON
 * into the maps MobileActivity's SimpleAdapter shows.
 */
package com.bravador.tictalk.account.mobile.presenter;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.mobile.ui.MobileView;
import com.bravador.tictalk.base.common.CountryCodeList;
import com.bravador.tictalk.base.common.ResourceUtils;
import com.bravador.tictalk.base.common.Tools;
import com.bravador.tictalk.base.http.BaseResponse;
import com.bravador.tictalk.base.http.ResponseStatusHepler;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.base.presenter.BasePresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MobilePresenterImpl extends BasePresenterImpl implements MobilePresenter{
    private MobileView mobileView;
    public MobilePresenterImpl(MobileView view) {
        this.mobileView = view;
    }
    @Override
    public void updateMobile(final String phone_num, String country_code, String captcha, final Boolean isChange) {
        // An invalid number for the given country code stops here with a message; no request is
        // made.
        if(!Tools.isPhoneNumValid(phone_num, country_code)){
            mobileView.showSnackbarMessage(ResourceUtils.getString(R.string.invalid_phone_number));
        }else{
            // Sends the number, country code and captcha through the student API.
            Subscription subscription = ServiceRest.getInstance(mobileView.getApplicationContext()).getStudentApi()
                    .updateMobile(phone_num,country_code,captcha)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {
                        }
                        @Override
                        public void onError(Throwable e) {
                            // Network or parsing failures go to the base class's shared error
                            // handling.
                            handleError(mobileView, e);
                        }
                        @Override
                        public void onNext(BaseResponse response) {
                            // Status 0 is success; isChange only picks which success text is
                            // shown.
                            if (response.getStatus() == 0) {
                                mobileView.showSnackbarMessage(isChange ? getString(mobileView, R.string.successful_change_phNum) : getString(mobileView, R.string.successful_bind_phNum));
                            }else{
                                // Any nonzero status is shown using the server's response.
                                ResponseStatusHepler.showStatusMsg(mobileView, response);
                            }
                        }
                    });
            // Kept in the base class's subscription collection together with the other requests.
            mSubscription.add(subscription);
        }
    }


    @Override
    public void registerSms(String phoneCountryCode, final String phone_num, String captcha_type) {
        // phone_num must be non-null, since isEmpty is called on it directly; an empty number gets
        // its own message before the validity check.
        if (phone_num.isEmpty()) {
            mobileView.showSnackbarMessage(getString(mobileView,R.string.please_input_phone_num));
        } else if (!Tools.isPhoneNumValid(phone_num, phoneCountryCode)) {
            mobileView.showSnackbarMessage(getString(mobileView,R.string.invalid_phone_number));
        } else {
            final String msg = phone_num;
            // Asks the service API to send an SMS code; captcha_type is passed through unchanged.
            Subscription subscription = ServiceRest.getInstance(mobileView.getApplicationContext()).getServiceApi()
                    .getRegisterSMS(phoneCountryCode,phone_num,captcha_type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {}

                        @Override
                        public void onError(Throwable e) {
                            handleError(mobileView, e);
                        }

                        @Override
                        public void onNext(BaseResponse response) {
                            if (response.getStatus() == 0) {
                                // Success message is the "sent" text, a space, then the number the
                                // code went to.
                                mobileView.showSnackbarMessage(getString(mobileView,R.string.has_sent_captcha) + " " +msg);
                            }else{
                                ResponseStatusHepler.showStatusMsg(mobileView, response);
                            }
                        }
                    });
            mSubscription.add(subscription);
        }
    }

    @Override
    public List<HashMap<String, Object>> getCountryCodeData() {
        // Each entry becomes a map with keys "name" and "dial_code"; these keys must match the
        // from-array of MobileActivity's SimpleAdapter. optString yields an empty string when a
        // key is absent.
        List<HashMap<String, Object>> listData = new ArrayList<>();        CountryCodeList countryCodeList = new CountryCodeList();
        JSONArray countryCodeArray = countryCodeList.getCountryCodeList();
        for (int i = 0; i < countryCodeArray.length(); ++i) {
            JSONObject countryCode = countryCodeArray.optJSONObject(i);
            HashMap<String, Object> item = new HashMap<>();
            item.put("name", countryCode.optString("name"));
            item.put("dial_code", countryCode.optString("dial_code"));
            listData.add(item);
        }
        return listData;
    }


}
