/*
 * Hosts the video record screens as swipeable tabs. The layout is set through data binding in
 * setContentDataView, and initView then gives the ViewPager a RecordPagerAdapter and links the
 * TabLayout to it. The binding field must already be set before initView, showSnackbarMessage or
 * onDestroy use it.
 */
package com.bravador.tictalk.account.profile.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.profile.ui.adapter.RecordPagerAdapter;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.databinding.BindingForUserVideoRecordActivity;

public class UserVideoRecordActivity extends SecondActivity {

    BindingForUserVideoRecordActivity binding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_video_record;
    }

    @Override
    public void setContentDataView(int layoutId) {
        binding = (BindingForUserVideoRecordActivity)
                DataBindingUtil.setContentView(this, layoutId);
    }

    @Override
    public void showSnackbarMessage(String message) {
        Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreated() {
        //Nothing need to do
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        RecordPagerAdapter adapter = new RecordPagerAdapter(
                getSupportFragmentManager(), this
        );
        binding.switchViewPager.setAdapter(adapter);
        // setupWithViewPager builds one tab per adapter page from its page titles and keeps the
        // selected tab and page in sync.
        binding.switchTabLayout.setupWithViewPager(binding.switchViewPager);
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy releases the binding's hold on its views while the
        // activity is torn down.
        binding.unbind();
        super.onDestroy();
    }
}
