/*
 * Password reset screen. The code button passes the selected country code, the typed phone number
 * and the literal "1" to registerSms. The submit button checks the code and new-password fields
 * before it passes phone, password, country code and code to forgetPwd. The presenter gets this
 * activity as its LoginView, and the view methods at the end are its way back into the screen:
 * they start the countdown, toggle input and show messages. The code button's countdown is paused
 * and resumed along with the activity.
 */
package com.bravador.tictalk.account.login.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.login.presenter.LoginPresenter;
import com.bravador.tictalk.account.login.presenter.LoginPresenterImpl;
import com.bravador.tictalk.account.login.ui.view.LoginView;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.databinding.ActivityForgetPwdLayoutBinding;

/**
 * Sets a new password with an SMS code; LoginPresenterImpl.forgetPwd closes the screen once the
 * server accepts it. Reached from the login screen's forget-password link.
 */
public class ForgetPwdActivity extends SecondActivity implements LoginView {
    private final static String TAG = ForgetPwdActivity.class.getSimpleName();
    private LoginPresenter mLoginPresenter;
    private ActivityForgetPwdLayoutBinding mBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd_layout;
    }

    @Override
    public void setContentDataView(int layoutResId) {
        // initView and the lifecycle overrides all dereference mBinding, so it has to be set
        // before they run.
        mBinding = DataBindingUtil.setContentView(this, layoutResId);
    }

    @Override
    protected void onCreated() {
        // The presenter receives this activity as the LoginView it reports to.
        mLoginPresenter = new LoginPresenterImpl(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mBinding.atyLoginCodeButton.setTag(TAG);
        // LoginActivity's static helper wires the country code button to the presenter, so both
        // screens share the same picker behaviour.
        LoginActivity.setCountryCodeClick(mLoginPresenter, mBinding.countryCodeBt);
        mBinding.atyLoginCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoginPresenter.registerSms(LoginActivity.getCountryCode(mBinding.countryCodeBt),
                        mBinding.atyLoginPhoneEdittext.getText().toString(), "1");
            }
        });
        mBinding.atyLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = mBinding.atyLoginCodeEdittext.getText().toString();
                String pwd = mBinding.atyLoginPwdEdittext.getText().toString();
                // The code is checked before the password, so with both empty only the captcha
                // prompt shows. The phone is read again at submit time, so any edit made after the
                // code was sent is what is submitted.
                if (code.isEmpty()) {
                    showSnackbarMessage(getString(R.string.please_input_captcha));
                } else if (pwd.isEmpty()) {
                    showSnackbarMessage(getString(R.string.please_input_pwd));
                } else {
                    mLoginPresenter.forgetPwd(mBinding.atyLoginPhoneEdittext.getText().toString(), pwd,
                            LoginActivity.getCountryCode(mBinding.countryCodeBt), code);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The countdown follows the activity lifecycle: it is paused here and picked up again in
        // onResume.
        mBinding.atyLoginCodeButton.pauseCountingTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.atyLoginCodeButton.resumeCountingTime();
    }

    @Override
    public void startCountingTime() {
        mBinding.atyLoginCodeButton.startCountingTime();
    }

    @Override
    public void setInputEnable(boolean enable) {
        // Only the submit button is toggled; the fields stay editable while a request runs.
        mBinding.atyLoginButton.setEnabled(enable);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showSnackbarMessage(String message) {
        Snackbar.make(mBinding.getRoot(), message, Snackbar.LENGTH_SHORT).show();
    }
}
