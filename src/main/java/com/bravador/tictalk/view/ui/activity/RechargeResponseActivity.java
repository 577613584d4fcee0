/*
 * Shows the outcome of a recharge handed over by RechargeActivity and offers two ways out. The
 * status extra selects success or failure images and text, and any value other than "success" is
 * shown as a failure. The money extra is added to the locally stored DUser balance only when the
 * check-balance button is tapped, and the new total is passed to UserBalanceAvtivity. Both buttons
 * finish this screen after starting the next one.
 */
package com.bravador.tictalk.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.bravador.tictalk.R;
import com.bravador.tictalk.common.DUser;
import com.bravador.tictalk.databinding.ActivityRechargeResponseBinding;

public class RechargeResponseActivity extends SecondActivity {
    private ActivityRechargeResponseBinding mBinding;

    /**
     * Charged amount in the ×100 units produced by RechargeActivity.getChargeMoney.
     */
    int money;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_response;
    }

    @Override
    protected void onCreated() {

        // The launching intent must carry extras, because getExtras() is dereferenced directly.
        String status=getIntent().getExtras().getString("status");
        money=getIntent().getExtras().getInt("money");
        updateViewByStatus(status);
    }

    @Override
    public void setContentDataView(int id) {
        mBinding=DataBindingUtil.setContentView(this,id);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //不显示返回按钮
        mActionBarToolbar.setNavigationIcon(null);


        mBinding.statusBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button returns to MainActivity whatever the status was; only its label
                // differs.
                startActivity(new Intent(getContext(), MainActivity.class));
                finish();
            }
        });

        mBinding.checkBalanceBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),UserBalanceAvtivity.class);
                //  获取用户信息
                int balance = DUser.with(getContext()).getBalance()+money;
                DUser.with(getContext()).setBalance(balance);
                intent.putExtra("balance",balance);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void showSnackbarMessage(String message) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    private void updateViewByStatus(String status){
        // This is an exact, case-sensitive match, so "fail", "cancel" or any other value takes the
        // failure branch.
        if(status.equals("success")){
            mBinding.rechargeStatusIv.setImageResource(R.drawable.ic_charge_success);
            mBinding.rechargeStatusTv.setText(R.string.recharge_success);
            mBinding.rechargeStatusTipTv.setText(R.string.talk_with_tutors);
            mBinding.statusBt.setText(R.string.go_to_index);
        }
        else{
            mBinding.rechargeStatusIv.setImageResource(R.drawable.ic_charge_unsuccess);
            mBinding.rechargeStatusTv.setText(R.string.recharge_unsuccess);
            mBinding.rechargeStatusTipTv.setText(R.string.retry_after_a_time);
            mBinding.statusBt.setText(R.string.recharge_again);
        }
    };
}
