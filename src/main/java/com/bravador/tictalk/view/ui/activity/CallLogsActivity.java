/*
 * Lists the user's call history in a pull-to-refresh, load-more list, paging through a
 * CallLogsPresenter that reports back through the CallLogsView callbacks. A state flag records
 * what the pending request is for, so that notifyListData either replaces the list or appends to
 * it. setPageCount and setCurrentPage track paging and turn off load-more once the last page
 * arrives. Tapping a row opens TutorDetailActivity for that entry's tutor, but only when a network
 * connection is available.
 */
package com.bravador.tictalk.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.common.NetworkUtils;
import com.bravador.tictalk.databinding.ActivityPracticeHistoryBinding;
import com.bravador.tictalk.model.CallLog;
import com.bravador.tictalk.presenter.CallLogsPresenter;
import com.bravador.tictalk.presenter.CallLogsPresenterImpl;
import com.bravador.tictalk.view.Adapter.CallLogsListAdapter;
import com.bravador.tictalk.view.common.OnRecyclerItemCLickListener;
import com.bravador.tictalk.view.view.CallLogsView;
import com.bravador.tictalk.view.widget.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话/聊天历史记录 Activity.
 */
public class CallLogsActivity extends SecondActivity implements CallLogsView{
    private ActivityPracticeHistoryBinding mBinding;
    private CallLogsListAdapter adapter;
    CallLogsPresenter mPresenter;
    ArrayList<CallLog> callLogs = new ArrayList<>();
    /**
     * 1 means a refresh is pending, 2 a next-page load, and 0 that results were applied; it starts
     * at 1 so the first page requested in onCreated replaces the empty list.
     */
    int loadState = 1;
    int currentPage = 1;
    /**
     * Set by the presenter and compared against in setCurrentPage; it stays 0 until setPageCount
     * is called.
     */
    private int pageCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_history;
    }

    @Override
    protected void onCreated() {
        mPresenter = new CallLogsPresenterImpl(this);
        mPresenter.getLogsData(1);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        initList();
    }

    @Override
    public void setContentDataView(int layoutResId) {
        mBinding = DataBindingUtil.setContentView(this, layoutResId);
    }

    @Override
    public void showSnackbarMessage(String message) {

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
    public void notifyListData(List<CallLog> newCallLogs) {
        // Entries pass through the presenter's initCallLog before they are stored or shown.
        List<CallLog> logList = mPresenter.initCallLog(newCallLogs);
        if (loadState == 1) {
            // The size is taken before clear so the removal notice covers every old row; for
            // example, 10 old rows and 10 new ones give remove(0, 10) and then insert(0, 10).
            int size = callLogs.size();
            callLogs.clear();
            adapter.notifyItemRangeRemoved(0, size);
            callLogs.addAll(logList);
            adapter.notifyItemRangeInserted(0, logList.size());
            mBinding.practiceHistoryRv.setRefresh(false);
            mBinding.practiceHistoryRv.setRefreshing(false);
            loadState = 0;

        } else if (loadState == 2) {
            callLogs.addAll(logList);
            // The insert starts at the old length: with 10 rows and 10 new ones, callLogs grows to
            // 20 and the range starts at 20 - 10 = 10.
            adapter.notifyItemRangeInserted(callLogs.size() - logList.size(), logList.size());
            loadState = 0;
            mBinding.practiceHistoryRv.hideFootView();
        }
    }

    @Override
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        // With pageCount 3, receiving page 3 turns load-more off; this relies on setPageCount
        // having been called first.
        if (currentPage == pageCount){
            mBinding.practiceHistoryRv.setHasMore(false);
        }
    }

    @Override
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    private void initList(){
        adapter = new CallLogsListAdapter(callLogs, getContext());
        mBinding.practiceHistoryRv.setAdapter(adapter);
        mBinding.practiceHistoryRv.setLinearLayout();
        mBinding.practiceHistoryRv.setmPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPresenter.getLogsData(1);
                // Marks the pending result as a refresh so notifyListData replaces the list.
                loadState = 1;
            }

            @Override
            public void onLoadMore() {
                // Requests the page after the last one received; notifyListData appends its rows
                // because loadState is then 2.
                mPresenter.getLogsData(currentPage+1);
                loadState = 2;
            }
        });

        mBinding.practiceHistoryRv.addOnItemTouchListener(new OnRecyclerItemCLickListener(mBinding.practiceHistoryRv.getmRecyclerView()) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                if (!NetworkUtils.isNetworkConnected(CallLogsActivity.this)){
                    showSnackbarMessage(getString(R.string.please_connect_network));
                }else {
                    Intent intent = new Intent(getContext(), TutorDetailActivity.class);
                    // position indexes callLogs directly, which matches the adapter's order
                    // because the adapter was built on this same list.
                    intent.putExtra("id" , callLogs.get(position).getTutor().getId());
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder viewHolder, int position) {

            }
        });
    }
}
