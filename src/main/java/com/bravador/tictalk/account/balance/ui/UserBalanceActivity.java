/*
 * Shows the user's balance and bill history. The starting balance comes from the int "balance"
 * extra, in hundredths, and later values arrive as UpdateBalanceEvent posts, which are saved to
 * DUser and shown. Bills are loaded through UserBalancePresenterImpl, which hands them back
 * through notifyData into the list shared with the adapter. The charge button opens
 * RechargeActivity for a result and closes this screen on RESULT_OK. The activity registers with
 * EventBus in onCreated and unregisters in onDestroy.
 */
package com.bravador.tictalk.account.balance.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.balance.event.UpdateBalanceEvent;
import com.bravador.tictalk.account.balance.model.BillData;
import com.bravador.tictalk.account.balance.presenter.UserBalancePresenter;
import com.bravador.tictalk.account.balance.presenter.UserBalancePresenterImpl;
import com.bravador.tictalk.account.balance.ui.view.UserBalanceView;
import com.bravador.tictalk.base.common.DUser;
import com.bravador.tictalk.base.common.NetworkUtils;
import com.bravador.tictalk.base.common.Tools;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.base.ui.component.OnRecyclerItemCLickListener;
import com.bravador.tictalk.databinding.ActivityUserBalanceBinding;
import com.bravador.tictalk.tutor.tutorDetail.ui.TutorDetailActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class UserBalanceActivity extends SecondActivity implements UserBalanceView {

    private ActivityUserBalanceBinding mBinding;
    private BillListAdapter adapter;

    /**
     * The same list instance goes to the adapter, so notifyData changes it in place and never
     * replaces it.
     */
    private List<BillData> bills = new ArrayList<>();
    /**
     * Checked in onActivityResult to recognise the reply from RechargeActivity.
     */
    private static final int REQUEST_CODE_RECHARGE = 624;

    private UserBalancePresenter mPresenter;

    /**
     * RGB parts of the toolbar colour, parsed from the hex string in onCreated.
     */
    private int backR;
    private int backG;
    private int backB;

    private String Nickname = null;

    @Override
    protected void onCreated() {
        // The extra is in hundredths: 1250 shows as "12.5", and a missing extra shows "0.0".
        float money = getIntent().getIntExtra("balance",0)/100f;
        mBinding.balanceNumTv.setText(money+"");
        Nickname = getIntent().getStringExtra("nickname");

        mPresenter = new UserBalancePresenterImpl(this);
        mPresenter.getListData();
        // Registered here and unregistered in onDestroy, so updateBalance only receives events
        // while this activity exists.
        EventBus.getDefault().register(this);

        backR = Tools.getColorR("87D0E4");
        backB = Tools.getColorB("87D0E4");
        backG = Tools.getColorG("87D0E4");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_balance;
    }

    @Override
    public void setContentDataView(int layoutId) {
        mBinding = DataBindingUtil.setContentView(this,layoutId);
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        // An alpha of 0 makes the toolbar fully transparent, so the RGB values set no visible
        // tint.
        mActionBarToolbar.setBackgroundColor(Color.argb(0, backR, backG, backB));

        mBinding.chargeBtLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a connection the recharge screen is not opened and a snackbar is shown.
                if(!NetworkUtils.isNetworkConnected(UserBalanceActivity.this)){
                    showSnackbarMessage(getString(R.string.please_connect_network));
                }else{
                    Intent intent = new Intent(getContext(),RechargeActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_RECHARGE);
                }
            }
        });

        initRecyclerView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initRecyclerView(){
        // Nickname is null when the intent had no "nickname" extra.
        adapter = new BillListAdapter(bills, Nickname);
        mBinding.billList.setAdapter(adapter);
        mBinding.billList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.billList.addOnItemTouchListener(new OnRecyclerItemCLickListener(mBinding.billList) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                if(!NetworkUtils.isNetworkConnected(UserBalanceActivity.this)){
                    showSnackbarMessage(getString(R.string.please_connect_network));
                }else {
                    // Only rows of view type 3 open a tutor page. The position is used directly as
                    // an index into bills, so adapter positions must match list indices one to
                    // one.
                    if (adapter.getItemViewType(position)==3) {
                        Intent intent = new Intent(getContext(), TutorDetailActivity.class);
                        // Rows of type 3 are expected to hold a call log with a tutor; its id goes
                        // out as the "id" extra.
                        intent.putExtra("id", bills.get(position).getCallLog().getTutor().getId());
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh, int position) {

            }
        });
    }

    @Override
    public void showSnackbarMessage(String msg) {
        Snackbar.make(mBinding.getRoot(),msg,Snackbar.LENGTH_SHORT).show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The presenter is detached on every stop; in the code here mPresenter is created only
        // once, in onCreated.
        mPresenter.detachView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REQUEST_CODE_RECHARGE&&resultCode==RESULT_OK){
            // A successful recharge closes this screen. A cancelled or failed one leaves it open
            // with its old balance.
            finish();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void notifyData(List<BillData> datas) {
        // Removes the old rows and then inserts the new ones. For example, 5 old bills and 3 new
        // ones notify a removal of 0..5 and an insertion of 0..3. An empty datas list notifies
        // only the removal.
        int oldSize = bills.size();
        bills.clear();
        adapter.notifyItemRangeRemoved(0, oldSize);
        bills.addAll(datas);
        if(datas.size()==1){
            adapter.notifyItemInserted(0);
        }else if(datas.size()>1){
            adapter.notifyItemRangeInserted(0,datas.size());
        }
    }

    /**
     * Delivered on the main thread because it writes to views. The balance is in hundredths: 3000
     * is stored in DUser and shown as "30.0".
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateBalance(UpdateBalanceEvent event) {
        DUser.with(getContext()).setBalance(event.balance);
        mBinding.balanceNumTv.setText(String.valueOf(event.balance / 100f));
    }
}
