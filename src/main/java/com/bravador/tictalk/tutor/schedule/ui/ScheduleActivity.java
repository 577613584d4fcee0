/*
 * Shows a tutor's schedule across four day tabs, each backed by a ScheduleFragment in a ViewPager.
 * onCreated reads the tutor id from the intent, builds a SchedulePresenterImpl and asks it for the
 * schedules. The result arrives in notifyData as one list per day, and each list goes to the
 * fragment at the same index. The tab strip and the pager drive each other, and every fragment
 * shares this activity's presenter and tutor id. The latest lists are kept in datas so that
 * fragments created or restored after the data arrives can still be filled.
 */
package com.bravador.tictalk.tutor.schedule.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.bravador.tictalk.R;
import com.bravador.tictalk.base.common.ResourceUtils;
import com.bravador.tictalk.base.common.TimeUtils;
import com.bravador.tictalk.base.ui.ListView;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.base.ui.component.TabEntity;
import com.bravador.tictalk.databinding.ActivityAppiontmentBinding;
import com.bravador.tictalk.tutor.schedule.model.Schedule;
import com.bravador.tictalk.tutor.schedule.presenter.SchedulePresenter;
import com.bravador.tictalk.tutor.schedule.presenter.SchedulePresenterImpl;
import com.bravador.tictalk.tutor.schedule.ui.view.ScheduleView;

import java.util.ArrayList;
import java.util.List;

public class ScheduleActivity extends SecondActivity implements ListView<List<Schedule>> , ScheduleView {
    /**
     * Number of day tabs. The tab entities, the fragments, the pager pages and the minimum length
     * of the list passed to notifyData all follow it.
     */
    private static final int TAB_COUNT = 4;

    private ActivityAppiontmentBinding mBinding;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>(TAB_COUNT);
    private ArrayList<ScheduleFragment> fragments = new ArrayList<>();
    /**
     * Latest per-day lists, where index i belongs to tab i. They are kept so that fragments built
     * or restored later still get their data.
     */
    private ArrayList<List<Schedule>> datas = new ArrayList<>();
    private int tutorId;

    private SchedulePresenter mPresenter;

    @Override
    protected void onCreated() {
        // Falls back to 0 when the intent carries no tutorId extra. The same id is handed to every
        // fragment.
        tutorId = getIntent().getIntExtra("tutorId", 0);
        mPresenter = new SchedulePresenterImpl(this,this);
        mPresenter.getSchedules(tutorId);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Tabs, fragments and pager are set up in this order because the pager adapter serves the
        // fragments built just before it.
        initTabLayout();
        initFragments();
        initPager();
    }
    /**
     * 处理与数据绑定的内容
     */
    @Override
    public void setContentDataView(int layoutRes) {
        mBinding =  DataBindingUtil.setContentView(this,layoutRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appiontment;
    }

    @Override
    public void showSnackbarMessage(String message) {
        Snackbar.make(mBinding.pager, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return ScheduleActivity.this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The fragments hold this same presenter instance, and each of them also detaches it in
        // its onDestroy.
        mPresenter.detachView();
    }

    @Override
    public void notifyData(List<List<Schedule>> datas) {
        // Clearing before adding makes a repeated delivery replace the stored lists rather than
        // append to them.
        this.datas.clear();
        this.datas.addAll(datas);
        // Expects at least one list per fragment; with fewer than TAB_COUNT lists, datas.get(i)
        // throws IndexOutOfBoundsException. List 0 goes to the today tab, list 1 to tomorrow, and
        // so on.
        for(int i = 0 ; i < fragments.size() ; i++){
            fragments.get(i).setSchedules(datas.get(i));
        }
    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        for (int i = 0; i < TAB_COUNT; i++) {
            ScheduleFragment fragment = new ScheduleFragment();
            // Skipped when no data has arrived yet; notifyData fills the fragment later.
            if(datas.size() > i)
                fragment.setSchedules(datas.get(i));
            fragment.setmPresenter(mPresenter);
            fragment.setTutorId(tutorId);
            fragments.add(fragment);
        }
    }

    private void initPager(){
        mBinding.pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // A limit of TAB_COUNT on each side keeps all four pages alive. No fragment is torn down,
        // so each one in the list keeps receiving notifyData updates.
        mBinding.pager.setOffscreenPageLimit(TAB_COUNT);
        mBinding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes; onTabSelect below does the
                // reverse.
                mBinding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTabLayout() {

        List<String> titles  = getTabTitle();

        // Relies on getTabTitle returning at least TAB_COUNT titles, and it returns exactly four.
        for (int i = 0; i < TAB_COUNT; i++) {
            TabEntity tabEntity = new TabEntity(titles.get(i),0,0);
            tabEntities.add(tabEntity);
        }

        mBinding.tabLayout.setTabData(tabEntities);
        mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mBinding.pager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private List<String> getTabTitle(){
        List<String> titles = new ArrayList<>();
        titles.add(ResourceUtils.getString(R.string.today));
        titles.add(ResourceUtils.getString(R.string.tomorrow));
        // The third and fourth tabs are labelled with the strings TimeUtils.getShiftDate gives for
        // offsets 2 and 3.
        titles.add(TimeUtils.getShiftDate(2));
        titles.add(TimeUtils.getShiftDate(3));
        return  titles;
    }

    class MyPagerAdapter  extends FragmentStatePagerAdapter
    {

        public MyPagerAdapter(FragmentManager fm){
            super(fm);
        }
        @Override
        public Fragment getItem(int position)
        {
            // Hands back the pre-built fragment rather than creating a new one, so the pager page
            // and the entry in fragments are the same object.
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // After a restore the adapter hands back the saved fragment instead of calling getItem,
            // so that instance is wired up and takes the place of the pre-built one.
            ScheduleFragment fragment = (ScheduleFragment) super.instantiateItem(container, position);
            if (fragment != fragments.get(position)) {
                if (datas.size() > position)
                    fragment.setSchedules(datas.get(position));
                fragment.setmPresenter(mPresenter);
                fragment.setTutorId(tutorId);
                fragments.set(position, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount()
        {
            return TAB_COUNT;
        }
    }
}
