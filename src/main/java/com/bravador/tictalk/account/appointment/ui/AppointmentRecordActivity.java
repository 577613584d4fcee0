/*
 * Shows a list of appointment records that the presenter fills in. onCreated makes the presenter
 * and asks it for the list. The presenter then calls notifyListData, which refills the one list
 * object the adapter also holds. The adapter is built in initList from the binding that
 * setContentDataView stores, so the content view must be set before initView runs. The presenter
 * is detached when the activity stops.
 */
package com.bravador.tictalk.account.appointment.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.appointment.model.AppointmentData;
import com.bravador.tictalk.account.appointment.presenter.AppointmentRecordPresenter;
import com.bravador.tictalk.account.appointment.presenter.AppointmentRecordPresenterImpl;
import com.bravador.tictalk.account.appointment.ui.view.AppointmentRecordView;
import com.bravador.tictalk.base.common.LogUtils;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.databinding.ActivityAppointmentRecordBinding;

import java.util.ArrayList;
import java.util.List;

public class AppointmentRecordActivity extends SecondActivity implements AppointmentRecordView{

    private static final String TAG = "AppointmentRecordActivity";
    /**
     * The adapter is given this same list instance, so it is changed in place and never
     * reassigned; a new list here would leave the adapter drawing the old one.
     */
    private List<AppointmentData> listDatas = new ArrayList<>();
    private ActivityAppointmentRecordBinding mBinding;
    private AppointmentRecordListAdapter mAdapter;
    private AppointmentRecordPresenter mPresenter;

    @Override
    protected void onCreated() {
        mPresenter = new AppointmentRecordPresenterImpl(this);
        mPresenter.getListData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initList();
    }

    @Override
    public void setContentDataView(int contentView) {
        // The binding is kept so that initList can reach the RecyclerView; initList fails if this
        // has not run first.
        mBinding = DataBindingUtil.setContentView(this, contentView);
    }

    @Override
    public void showSnackbarMessage(String message) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_record;
    }


    @Override
    public void notifyListData(List<AppointmentData> datas) {
        // Clearing and adding keeps the object the adapter references. An empty datas leaves the
        // list empty, and notifyDataSetChanged redraws every row instead of animating single
        // changes.
        listDatas.clear();
        listDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, not only on finish, so a stopped activity no longer receives
        // presenter callbacks.
        mPresenter.detachView();
    }

    private void initList() {
        // The adapter gets the presenter as it is at this moment, and uses it later to send cancel
        // requests.
        mAdapter =  new AppointmentRecordListAdapter(listDatas, mPresenter);
        mBinding.appointmentRecordRv.setAdapter(mAdapter);
        mBinding.appointmentRecordRv.setLayoutManager(new LinearLayoutManager(getContext()) {
            // Log index errors during layout instead of crashing
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    LogUtils.LOGE(TAG,e.getMessage());
                }
            }
        });
    }
}
