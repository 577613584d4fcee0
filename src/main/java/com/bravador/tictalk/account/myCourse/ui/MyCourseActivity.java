/*
 * Hosts the user's courses on two tabs backed by a ViewPager, with one-to-one lessons on the first
 * page and recorded courses on the second. setContentDataView inflates the layout through data
 * binding and keeps the binding. initView then uses that binding to attach the pager adapter and
 * link the tab layout to the pager.
 */
package com.bravador.tictalk.account.myCourse.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.BaseFragment;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.databinding.ActivityMyCourseBinding;

public class MyCourseActivity extends SecondActivity {

    /**
     * Set only in setContentDataView; initView dereferences it, so it depends on that method
     * having run first.
     */
    private ActivityMyCourseBinding mBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {

        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mBinding.switchViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        // Linking after the adapter is set lets the tab layout build one tab per page, titled by
        // getPageTitle.
        mBinding.switchTabLayout.setupWithViewPager(mBinding.switchViewPager);

    }


    /**
     * Messages sent to this activity are dropped.
     */
    @Override
    public void showSnackbarMessage(String message) {

    }

    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment baseFragment = null;
            switch (position) {
                case 0:
                    baseFragment = new MyOneToOneCourseFragment();
                    break;
                case 1:
                    baseFragment = new MyRecordCourseFragment();
                    break;
                default:
                    baseFragment = new MyOneToOneCourseFragment();
                    break;
            }
            return baseFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "一对一" : "录播";
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course;
    }

    @Override
    public void setContentDataView(int layoutId) {
        // Ignores layoutId and always inflates activity_my_course, the same layout getLayoutId
        // returns.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_course);
    }
}
