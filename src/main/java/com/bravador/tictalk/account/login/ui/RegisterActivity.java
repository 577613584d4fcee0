/*
 * Sign-up screen driven by RegisterPresenter. The code button sends the country code and phone to
 * isPhoneRegistered. The submit button sends phone, password, country code, SMS code and AppTool's
 * device UUID to login. The country code, show-password and third-party buttons reuse
 * LoginActivity's static wiring helpers, so their behaviour matches the login screen. The
 * presenter reports back through the RegisterView methods below; onActivityResult closes this
 * screen once profile completion succeeds.
 */
package com.bravador.tictalk.account.login.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.login.presenter.LoginPresenterImpl;
import com.bravador.tictalk.account.login.presenter.RegisterPresenter;
import com.bravador.tictalk.account.login.presenter.RegisterPresenterImpl;
import com.bravador.tictalk.account.login.ui.view.RegisterView;
import com.bravador.tictalk.app.Constants;
import com.bravador.tictalk.base.common.AppTool;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.databinding.ActivityRegisterBinding;

/**
 * Registers a phone number: the code button checks that the number is free and sends the SMS
 * code, then phone, code and password log the new student in through the presenter's login.
 * Reached from the login screen's register link, which it answers with RESULT_CODE_OK once logged in.
 */
public class RegisterActivity extends SecondActivity implements RegisterView {
    private final static String TAG = RegisterActivity.class.getSimpleName();
    private RegisterPresenter mRegisterPresenter;
    private ActivityRegisterBinding mBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void setContentDataView(int layoutResId) {
        mBinding = DataBindingUtil.setContentView(this, layoutResId);
    }

    @Override
    protected void onCreated() {
        // The presenter receives this activity as the RegisterView it reports to.
        mRegisterPresenter = new RegisterPresenterImpl(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mBinding.atyLoginCodeButton.setTag(TAG);
        // The presenter is passed in both here and to setThirdPartyClick, so country picks and
        // third-party logins go through the register flow.
        LoginActivity.setCountryCodeClick(mRegisterPresenter, mBinding.countryCodeBt);
        LoginActivity.setShowPwdClick(mBinding.showPwdBt, mBinding.atyLoginPwdEdittext);
        LoginActivity.setThirdPartyClick(mRegisterPresenter, mBinding.loginQq, mBinding.loginWechat, mBinding.loginWeibo);
        mBinding.atyLoginCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mBinding.atyLoginPhoneEdittext.getText().toString();
                // Only the phone is checked before the lookup; an empty number never reaches the
                // presenter.
                if (phone.isEmpty()) {
                    showSnackbarMessage(getString(R.string.please_input_phone_num));
                } else {
                    mRegisterPresenter.isPhoneRegistered(LoginActivity.getCountryCode(mBinding.countryCodeBt), phone);
                }
            }
        });
        mBinding.atyLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = mBinding.atyLoginCodeEdittext.getText().toString();
                String pwd = mBinding.atyLoginPwdEdittext.getText().toString();
                // The code is checked before the password, so with both empty only the captcha
                // prompt shows. The phone is not checked again here and is re-read at submit time.
                if (code.isEmpty()) {
                    showSnackbarMessage(getString(R.string.please_input_captcha));
                } else if (pwd.isEmpty()) {
                    showSnackbarMessage(getString(R.string.please_input_pwd));
                } else {
                    // The device UUID is sent along with the credentials, so login here carries
                    // the same device identity the app uses elsewhere.
                    mRegisterPresenter.login(mBinding.atyLoginPhoneEdittext.getText().toString(), pwd,
                            LoginActivity.getCountryCode(mBinding.countryCodeBt), code, AppTool.getUUID(getContext()));
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The countdown is paused while the screen is hidden and picked up again in onResume.
        mBinding.atyLoginCodeButton.pauseCountingTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.atyLoginCodeButton.resumeCountingTime();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new student has completed the profile, so the login screen below can close too.
        if (requestCode == LoginPresenterImpl.REQUEST_CODE_COMPLETE_INFO && resultCode == RESULT_OK) {
            // setResult comes before finish so the result is delivered to the screen that started
            // this one.
            setResult(Constants.RESULT_CODE_OK);
            finish();
        }
    }

    /**
     * The number is free and its SMS code is being sent; the countdown starts in
     * startCountingTime once the server has accepted the request.
     */
    @Override
    public void startCountTime() {
    }

    @Override
    public void startCountingTime() {
        // Starts the code button's countdown once the presenter reports the code was sent.
        mBinding.atyLoginCodeButton.startCountingTime();
    }

    @Override
    public void setInputEnable(boolean enable) {
        // Locks every text field, the country picker and the submit button during a request. The
        // code button and the third-party buttons are left as they are.
        mBinding.atyLoginButton.setEnabled(enable);
        mBinding.countryCodeBt.setEnabled(enable);
        mBinding.atyLoginCodeEdittext.setEnabled(enable);
        mBinding.atyLoginPwdEdittext.setEnabled(enable);
        mBinding.atyLoginPhoneEdittext.setEnabled(enable);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showSnackbarMessage(String message) {
        // The message is anchored to the binding's root view, so it appears over this screen.
        Snackbar.make(mBinding.getRoot(), message, Snackbar.LENGTH_SHORT).show();
    }
}
