/*
 * Shows the user's balance and bill history, and links to recharging and to tutor details. The
 * balance comes from an intent extra in ×100 units and is shown divided by 100. Bills are
 * requested from the presenter in onCreated and arrive through notifyData into the shared bills
 * list that BillListAdapter displays. Both recharging and opening a bill first check for a network
 * connection and show a Snackbar when there is none.
 */
package com.bravador.tictalk.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravador.tictalk.R;
import com.bravador.tictalk.common.NetworkUtils;
import com.bravador.tictalk.databinding.ActivityUserBalanceBinding;
import com.bravador.tictalk.model.BillData;
import com.bravador.tictalk.presenter.UserBalancePrenseter;
import com.bravador.tictalk.presenter.UserBalancePresenterImpl;
import com.bravador.tictalk.view.Adapter.BillListAdapter;
import com.bravador.tictalk.view.common.OnRecyclerItemCLickListener;
import com.bravador.tictalk.view.view.UserBalanceView;

import java.util.ArrayList;
import java.util.List;

public class UserBalanceAvtivity extends SecondActivity implements UserBalanceView {

    private UserBalancePrenseter mPresenter;
    private ActivityUserBalanceBinding mBinding;

    BillListAdapter adapter;
    List<BillData> bills=new ArrayList<>();

    /**
     * Handed to BillListAdapter; it is null when the launching intent carries no nickname extra.
     */
    private String Nickname=null;

    @Override
    protected void onCreated() {

        // The balance arrives in hundredths and integer division drops the remainder, so 12345
        // shows as "123" and a missing extra shows "0".
        mBinding.balanceNumTv.setText(getIntent().getIntExtra("balance",0)/100+"");
        Nickname = getIntent().getStringExtra("nickname");

        mPresenter=new UserBalancePresenterImpl(this);
        mPresenter.getListData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_balance;
    }

    @Override
    public void setContentDataView(int id) {
        mBinding=DataBindingUtil.setContentView(this,id);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mBinding.chargeBtLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NetworkUtils.isNetworkConnected(UserBalanceAvtivity.this)){
                    showSnackbarMessage(getString(R.string.please_connect_network));
                }
                else {
                    startActivity(new Intent(getContext(), RechargeActivity.class));
                }
            }
        });


        initRecyclerView();
    }


    private void initRecyclerView(){
        // The adapter is given the same bills list that notifyData later fills, so updates only
        // need a notify call.
        adapter=new BillListAdapter(bills,Nickname);
        mBinding.billList.setAdapter(adapter);
        mBinding.billList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.billList.addOnItemTouchListener(new OnRecyclerItemCLickListener(mBinding.billList) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                if(!NetworkUtils.isNetworkConnected(UserBalanceAvtivity.this)){
                    showSnackbarMessage(getString(R.string.please_connect_network));
                }
                else {
                    // bills.get(position) below assumes that adapter positions match indices in
                    // bills one to one.
                    int itemType = adapter.getItemViewType(position);
                    switch (itemType){
                        // bill entries backed by a call log open the tutor's detail page
                        case 3:
                            Intent intent=new Intent(getContext(),TutorDetailActivity.class);
                            intent.putExtra("id",bills.get(position).getCallLog().getTutor().getId());
                            startActivity(intent);
                            break;
                    }
                }

            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh, int position) {

            }
        });
    }

    @Override
    public void showSnackbarMessage(String message) {
        Snackbar.make(mBinding.getRoot(),message,-1).show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.detachView();

    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void notifyData(List<BillData> list) {

        // The list is replaced and the new rows are reported as inserted from position 0; an empty
        // list triggers no notification.
        bills.clear();
        bills.addAll(list);
        if(list.size()==1){
            adapter.notifyItemInserted(0);
        }
        else if (list.size()>1){

            adapter.notifyItemRangeInserted(0,list.size());
        }

    }
}
