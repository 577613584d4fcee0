/*
 * Contract for the login screen: country code data, the account authenticator result, registering
 * with a captcha and invite code, SMS registration, password reset, and login with a device id.
 */
package com.bravador.tictalk.presenter;

import android.os.Bundle;

import java.util.HashMap;
import java.util.List;

public interface LoginPresenter extends Presenter {

    List<HashMap<String, Object>> getCountryCodeData();

    void setAccountAuthenticatorResult(Bundle result);

    void register(String account, String password, String captcha, String nickName, String inviteCode);

    void registerSms(String account, String countryCode);

    void forgetPwd();

    void login(String account, String password, String countryCode, String deviceId);
}
