/*
 * Presenter contract for changing or binding a phone number: submit with a captcha, request an SMS
 * code, and supply country dial codes.
 */
package com.bravador.tictalk.account.mobile.presenter;

import com.bravador.tictalk.base.presenter.Presenter;

import java.util.HashMap;
import java.util.List;

public interface MobilePresenter extends Presenter {

    void updateMobile(String phone_num,String country_code,String captcha,Boolean isChange);

    void registerSms(String phoneCountryCode, String phone_num, String captcha_type);

    List<HashMap<String, Object>> getCountryCodeData();
}
