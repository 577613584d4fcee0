/*
 * Declares the operations a login screen asks of its presenter: phone and third-party login,
 * password reset, SMS code requests, the country-code list, and the account-authenticator result.
 */
package com.bravador.tictalk.account.login.presenter;

import android.os.Bundle;

import com.bravador.tictalk.base.presenter.Presenter;

import java.util.HashMap;
import java.util.List;

public interface LoginPresenter extends Presenter {
    void forgetPwd(String phone, String pwd, String countryCode, String code);

    List<HashMap<String,Object>> getCountryCodeData();

    /**
     * 通过手机号及密码来登录tictalk服务器
     */
    void login(String phoneNum, String pwd, String phoneCountryCode, String code, String uuid);

    void loginByThirdParty(String name);

    void registerSms(String countryCode, String phone, String smsType);

    void setAccountAuthenticatorResult(Bundle mResultBundle);
}
