/*
 * Lets the user choose or type a top-up amount and a payment channel, asks RechargePresenter to
 * start a Pingpp charge, and handles the payment result. The amount comes from the text field or,
 * if that is empty, from the horizontal picker, and is multiplied by 100 before use.
 * onActivityResult reads the Pingpp outcome. It shows a message when the payment plugin is
 * missing, and on success or failure opens RechargeResponseActivity with the raw result and the
 * amount. The presenter is created in onCreated and detached in onStop.
 */
package com.bravador.tictalk.view.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.RadioGroup;

import com.orhanobut.logger.Logger;
import com.pingplusplus.android.Pingpp;
import com.bravador.tictalk.R;
import com.bravador.tictalk.databinding.ActivityRechargeBinding;
import com.bravador.tictalk.presenter.RechargePresenter;
import com.bravador.tictalk.presenter.RechargePresenterImpl;
import com.bravador.tictalk.view.view.RechargeView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends SecondActivity implements RechargeView {


    private static final String TAG="RechargeActivity";
    private static final String CHANNEL_ALIPAY ="alipay"; //支付宝
    private static final String CHANNEL_WECHAT ="wx"; //微信
    private ActivityRechargeBinding mBinding;
    RechargePresenter mPresenter;

    /**
     * Channel code passed to the presenter; it starts as the Alipay code and only the radio group
     * listener changes it.
     */
    String channel=CHANNEL_ALIPAY;

    /**
     * Last amount actually submitted, in the ×100 units returned by getChargeMoney, kept so the
     * result screen can be told what was charged.
     */
    int chargeMoney;

    @Override
    protected void onCreated() {
        Pingpp.enableDebugLog(true);
        Logger.init(TAG);
        // Picker options are "1" followed by multiples of ten: i=0 adds "1" and i=1..7 add "10"
        // through "70", eight entries in all.
        List<String > data=new ArrayList<>();
        for(int i=0;i<8;i++){
            if(i==0){
                data.add("1");
            }
            else{
                data.add(i*10+"");
            }
        }

        mBinding.moneyPicker.setData(data);
        mBinding.moneyPicker.setOrientation(0);


        mPresenter=new RechargePresenterImpl(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        setClicks();
    }

    @Override
    public void setContentDataView(int id) {
        mBinding=DataBindingUtil.setContentView(this,id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.detachView();

    }

    @Override
    public void showSnackbarMessage(String message) {
        Snackbar.make(mBinding.rootView,message,-1).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only Pingpp payment results that return RESULT_OK are handled; the outcome itself is
        // read from the pay_result extra.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT && resultCode == Activity.RESULT_OK) {
            String result = data.getExtras().getString("pay_result");
            int status;
            Intent intent = new Intent(this, RechargeResponseActivity.class);
            /* 处理返回值
             * "success" - 支付成功
             * "fail"    - 支付失败
             * "cancel"  - 取消支付
             * "invalid" - app支付插件没有安装
             */
            switch (result){
                case "success":
                    status=2;
                    break;
                case "invalid":
                    status=0;
                    break;
                case "cancel":
                    status=1;
                    break;
                case "fail":
                    status=3;
                    break;
                default:
                    status=-1;

            }
            // cancelled and unknown results stay on this screen
            switch (status){
                case 0:
                    showSnackbarMessage(getString(R.string.invalide_recharge_plugin));
                    break;
                case 2:
                    // Success posts a "profile" event on EventBus and then, with no break, falls
                    // into the fail branch, so both outcomes open the result screen.
                    EventBus.getDefault().post("profile");
                case 3:
                    // The raw result string is forwarded, so RechargeResponseActivity does its own
                    // comparison against "success".
                    intent.putExtra("status", result);
                    intent.putExtra("money",chargeMoney);

                    startActivity(intent);
                    finish();
                    break;

            }


        }
    }

    private void setClicks(){
              
        mBinding.confirmRechargeBt.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                int money=getChargeMoney();
                // Anything under 100 after scaling is ignored without feedback, which includes
                // empty or zero input because getChargeMoney returns 0 for those.
                if(money>=100){
                    chargeMoney = money;
                    mPresenter.charge(channel,money);
                }


            }
        });

        mBinding.channelGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Only the Alipay button id is matched; any other checked id leaves
                        // channel unchanged.
                        switch (checkedId){
                            case R.id.alipay_rb:
                                channel=CHANNEL_ALIPAY;
                                break;

                       }
            }
        });
    }

    /**
     * Typed text takes priority over the picker. For example, typing "5" returns 500, an empty
     * field with "20" selected returns 2000, and both empty return 0. Integer.parseInt throws on
     * non-numeric text.
     */
    final int getChargeMoney(){
        int amout=0;
        if(!mBinding.inputNumEt.getText().toString().equals("")){
            amout=Integer.parseInt(mBinding.inputNumEt.getText().toString());
        }
        else {
            String money = mBinding.moneyPicker.getCurData();
            if (!money.equals(""))
                amout = Integer.parseInt(money);

        }
        return amout*100;
    }
}
