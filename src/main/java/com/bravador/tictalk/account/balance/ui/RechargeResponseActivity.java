/*
 * Shows the result of a recharge from the "status" and "money" extras of the launching intent. A
 * "success" status shows the success icon and texts and posts an UpdateUserProfileEvent on the
 * default EventBus; any other value shows the failure texts. The status button only closes the
 * screen, while the check-balance button opens UserBalanceActivity with the balance stored in
 * DUser and then closes this one. Both initView and onCreated use mBinding, so they rely on
 * setContentDataView having already run.
 */
package com.bravador.tictalk.account.balance.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.profile.event.UpdateUserProfileEvent;
import com.bravador.tictalk.base.common.DUser;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.databinding.ActivityRechargeResponseBinding;

import de.greenrobot.event.EventBus;

public class RechargeResponseActivity extends SecondActivity {

    private ActivityRechargeResponseBinding mBinding;

    private int money;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_response;
    }

    @Override
    protected void onCreated() {
        // Needs the intent to carry extras, and a "status" string among them; if "status" is
        // missing, updateViewByStatus throws when it calls equals on null.
        String status = getIntent().getExtras().getString("status");
        money = getIntent().getExtras().getInt("money");
        updateViewByStatus(status);
    }

    @Override
    public void setContentDataView(int layoutId) {
        mBinding = DataBindingUtil.setContentView(this, layoutId);
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        // Clearing the toolbar's navigation icon leaves the two buttons as the screen's on-screen
        // exits.
        mActionBarToolbar.setNavigationIcon(null);

        mBinding.statusBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBinding.checkBalanceBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), UserBalanceActivity.class);
                // UserBalanceActivity reads this "balance" extra as an int and divides it by 100
                // for display.
                intent.putExtra("balance", DUser.with(getContext()).getBalance());
                startActivity(intent);
                // Closing here means pressing back on the balance screen does not return to this
                // result page.
                finish();
            }
        });
    }

    /**
     * Left empty on purpose: this screen shows no snackbar messages.
     */
    @Override
    public void showSnackbarMessage(String msg) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    private void updateViewByStatus(String status) {
        // The match is exact and case-sensitive, so "Success", an empty string or any other value
        // takes the failure branch.
        if (status.equals("success")) {
            // 充值成功
            mBinding.rechargeStatusIv.setImageResource(R.drawable.ic_charge_success);
            mBinding.rechargeStatusTv.setText(R.string.recharge_success);
            mBinding.rechargeStatusTipTv.setText(R.string.talk_with_tutors);
            mBinding.statusBt.setText(R.string.go_to_index);
            // RechargeActivity has already added money to the local balance.
            EventBus.getDefault().post(new UpdateUserProfileEvent());
        } else {
            // 充值失败
            mBinding.rechargeStatusIv.setImageResource(R.drawable.ic_charge_unsuccess);
            mBinding.rechargeStatusTv.setText(R.string.recharge_unsuccess);
            mBinding.rechargeStatusTipTv.setText(R.string.retry_after_a_time);
            mBinding.statusBt.setText(R.string.recharge_again);
        }
    }
}
