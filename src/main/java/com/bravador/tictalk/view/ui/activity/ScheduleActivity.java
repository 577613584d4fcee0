/*
 * Shows a tutor's schedule across four day tabs, each backed by a ScheduleFragment inside a
 * ViewPager. The tab layout and the pager listen to each other so that selecting either one moves
 * the other. Schedules are requested once in onCreated, and notifyData delivers one list per tab.
 * The lists are cached in datas so that fragments created before or after the data arrives still
 * receive their entry. The presenter and tutor id are handed to every fragment, and the presenter
 * is detached in onStop.
 */
package com.bravador.tictalk.view.ui.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.bravador.tictalk.R;
import com.bravador.tictalk.common.TimeUtils;
import com.bravador.tictalk.databinding.ActivityAppiontmentBinding;
import com.bravador.tictalk.model.Schedule;
import com.bravador.tictalk.model.TabEntity;
import com.bravador.tictalk.presenter.SchedulePresenter;
import com.bravador.tictalk.presenter.SchedulePresenterImpl;
import com.bravador.tictalk.view.ui.fragment.ScheduleFragment;
import com.bravador.tictalk.view.view.ListView;
import com.bravador.tictalk.view.view.ScheduleView;

import java.util.ArrayList;
import java.util.List;

public class ScheduleActivity extends SecondActivity implements ListView<List<Schedule>>,ScheduleView {

    ActivityAppiontmentBinding mBinding;
    private static final int TAB_COUNT = 4;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>(TAB_COUNT);
    /**
     * Fragment instances reused by MyPagerAdapter; position i in this list is tab i.
     */
    private ArrayList<ScheduleFragment> fragments = new ArrayList<>();

    /**
     * Last per-tab schedule lists received, kept so that initFragments can apply data that arrived
     * before the fragments existed.
     */
    private ArrayList<List<Schedule>> datas=new ArrayList<>();

    private SchedulePresenter mPresenter;

    private int tutorId;

    @Override
    protected void onCreated() {

        // A missing tutorId extra becomes 0 and is still used for the request and for every
        // fragment.
        tutorId=getIntent().getIntExtra("tutorId",0);
        mPresenter=new SchedulePresenterImpl(this,this);
        mPresenter.getSchedules(tutorId);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTabLayout();
        initFragments();
        initPager();
    }


    @Override
    public void setContentDataView(int id) {
        mBinding =  DataBindingUtil.setContentView(this,id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appiontment;
    }

    @Override
    public void showSnackbarMessage(String message) {
        Snackbar.make(mBinding.pager,message,-1).show();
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
    public void notifyData(List<List<Schedule>> datas) {
        //every one tab data
        this.datas.clear();
        this.datas.addAll(datas);
        // Each existing fragment i receives entry i, so the incoming list needs at least as many
        // entries as there are fragments; with no fragments yet, only the cache is updated.
        for (int i=0;i<fragments.size();i++){
           fragments.get(i).setSchedules(datas.get(i));

       }
    }

    private void initFragments(){
        for(int i=0;i<TAB_COUNT;i++){
            ScheduleFragment scheduleFragment=new ScheduleFragment();
            // Only tabs whose data has already arrived are filled here; the remaining tabs wait
            // for notifyData.
            if(datas.size()>i)
                scheduleFragment.setSchedules(datas.get(i));

            // mPresenter and tutorId are copied at creation time, so both must already be set when
            // this runs.
            scheduleFragment.setmPresenter(mPresenter);
            scheduleFragment.setTutorId(tutorId);
            fragments.add(scheduleFragment);

        }

    }

    private void initPager(){
        mBinding.pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // A limit equal to TAB_COUNT keeps every page alive, so fragments hold their views and
        // state while the user switches tabs.
        mBinding.pager.setOffscreenPageLimit(TAB_COUNT);
        mBinding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Together with onTabSelect, this keeps the tab strip and the pager on the same
                // position whichever one the user moves.
                mBinding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
    private void initTabLayout(){
        List<String > title=getTabTitle();
        for(int i=0;i<TAB_COUNT;i++){
           TabEntity tabEntity=new TabEntity(title.get(i),0,0);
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

    /**
     * Titles are the fixed words for today and tomorrow, followed by the dates two and three days
     * ahead from TimeUtils. initTabLayout reads exactly TAB_COUNT entries, so this list must hold
     * at least that many.
     */
    private List<String > getTabTitle(){
        List<String > title=new ArrayList<>();
        title.add("今天");
        title.add("明天");
        title.add(TimeUtils.getShiftDate(2));
        title.add(TimeUtils.getShiftDate(3));
        return title;
    }

    /**
     * Returns the prebuilt fragments instead of creating new ones; the count is fixed at
     * TAB_COUNT, which matches the size of fragments.
     */
    class MyPagerAdapter extends FragmentStatePagerAdapter {
            public MyPagerAdapter(FragmentManager fm){
                super(fm);
            }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }
    }
}
