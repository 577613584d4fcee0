/*
 * Adds a phone-registration check to the login presenter contract.
 */
package com.bravador.tictalk.account.login.presenter;

public interface RegisterPresenter extends LoginPresenter {
    void isPhoneRegistered(String countryCode, String phone);
}
