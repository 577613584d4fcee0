/*
 * Second step of changing a number: receives the number and country code from MobileActivity
 * through Intent extras, lets the user request an SMS code for that number, and submits it with
 * the entered captcha as a change (isChange true). The click handlers read mBinding, so
 * setContentDataView must run before initView.
 */
package com.bravador.tictalk.account.mobile.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.mobile.presenter.MobilePresenter;
import com.bravador.tictalk.account.mobile.presenter.MobilePresenterImpl;
import com.bravador.tictalk.base.common.ResourceUtils;
import com.bravador.tictalk.base.common.StringUtils;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.databinding.ActivityInputCaptchaBinding;

public class InputCaptchaActivity extends SecondActivity implements MobileView{
    private MobilePresenter mobilePresenter;
    private ActivityInputCaptchaBinding mBinding;
    private String phoneNum;
    private String phoneCountryCode;
    @Override
    protected void onCreated() {
        super.onCreated();
        mobilePresenter = new MobilePresenterImpl(this);
        // Both extras are null when the starting Intent does not carry them.
        phoneNum = getIntent().getStringExtra("phoneNum");
        phoneCountryCode = getIntent().getStringExtra("phoneCountryCode");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setClick();
    }

    private void setClick() {
        mBinding.atyLoginCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the number given by the previous screen.
                mobilePresenter.registerSms(phoneCountryCode, phoneNum, "1");
                // The countdown starts right after the request is issued, without waiting for the
                // response or for the presenter's validation result.
                mBinding.atyLoginCodeButton.startCountingTime();
            }
        });
        mBinding.atyUpdateMobileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String captchaNum = mBinding.atyLoginCodeEdittext.getText().toString();
                // An empty captcha is reported here and no request is made.
                if(StringUtils.isEmpty(captchaNum)){
                    showSnackbarMessage(ResourceUtils.getString(R.string.please_input_captcha));
                }else{
                    // true selects the "changed" success message in the presenter.
                    mobilePresenter.updateMobile(phoneNum, phoneCountryCode, captchaNum, true);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_captcha;
    }

    @Override
    public void setContentDataView(int layoutId) {
        // Ignores layoutId and inflates the same layout that getLayoutId returns, keeping the
        // binding for later use.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_input_captcha);
    }

    @Override
    public void showSnackbarMessage(String msg) {
        // Depends on mBinding, so it works only after setContentDataView.
        Snackbar.make(mBinding.getRoot(), msg,Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
