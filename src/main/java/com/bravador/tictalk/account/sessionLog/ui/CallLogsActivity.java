/*
 * Shows call logs page by page with pull-to-refresh and load-more. onCreated asks the presenter
 * for page 1, and the presenter calls back notifyListData, which adds day headers through
 * initCallLog and then replaces or appends to the list depending on loadState. The pull listener
 * sets loadState and requests pages; responses arrive later on the main thread. The adapter shares
 * callLogs, so each change is followed by a notify call. Tapping a call row opens the tutor detail
 * screen.
 */
package com.bravador.tictalk.account.sessionLog.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.sessionLog.model.CallLog;
import com.bravador.tictalk.account.sessionLog.presenter.CallLogsPresenter;
import com.bravador.tictalk.account.sessionLog.presenter.CallLogsPresenterImpl;
import com.bravador.tictalk.account.sessionLog.ui.view.CallLogsView;
import com.bravador.tictalk.base.common.NetworkUtils;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.base.ui.component.OnRecyclerItemCLickListener;
import com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView;
import com.bravador.tictalk.databinding.ActivityPracticeHistoryBinding;
import com.bravador.tictalk.tutor.tutorDetail.ui.TutorDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CallLogsActivity extends SecondActivity implements CallLogsView {

    private ActivityPracticeHistoryBinding mBinding;
    private CallLogsListAdapter adapter;
    private CallLogsPresenter mPresenter;
    /**
     * Shared with the adapter by reference, so it is only changed in place, never reassigned.
     */
    private ArrayList<CallLog> callLogs = new ArrayList<>();

    //0:normal 1:refresh 2:loadmore
    private int loadState = 1;

    /**
     * currentPage is the last page shown and pageCount the total from the latest response;
     * load-more asks for more only while currentPage is below pageCount.
     */
    private int currentPage = 1;
    private int pageCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_history;
    }

    @Override
    protected void onCreated() {

        mPresenter = new CallLogsPresenterImpl(this);
        // loadState starts at 1, so this first response replaces the list like a refresh.
        mPresenter.getLogsData(1);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initList();
    }

    @Override
    public void setContentDataView(int layoutId) {
        mBinding = DataBindingUtil.setContentView(this, layoutId);
    }

    @Override
    public void showSnackbarMessage(String msg) {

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
    public void notifyListData(List<CallLog> resultList, int currentPage, int pages) {
        // Headers are added per page, so a page that begins on the same day the previous page
        // ended gets another header for that day.
        resultList = mPresenter.initCallLog(resultList);
        // After a refresh loadState drops to 0, and a response arriving in state 0 changes
        // nothing.
        if (loadState == 1) {
            callLogs.clear();
            callLogs.addAll(resultList);
            adapter.notifyDataSetChanged();

            // Ends the refresh indicator once data is shown.
            mBinding.practiceHistoryRv.setRefresh(false);
            mBinding.practiceHistoryRv.setRefreshing(false);
            loadState = 0;
            this.pageCount = pages;
        } else if (loadState == 2) {
            // New entries go at the old end: with 12 entries and 5 new,
            // notifyItemRangeInserted(12, 5).
            int presize = callLogs.size();

            // initCallLog keeps non-empty input non-empty, so an empty result means the page had
            // no logs; loadState then stays 2.
            if (resultList.size() != 0) {
                callLogs.addAll(presize, resultList);
                adapter.notifyItemRangeInserted(presize, resultList.size());
                loadState = 0;

                mBinding.practiceHistoryRv.hideFootView();
                // Page state moves forward only when the page had entries.
                this.currentPage = currentPage;
                this.pageCount = pages;
            } else {
                //滑到底啦
                mBinding.practiceHistoryRv.hideFootView();
                Toast.makeText(this, R.string.no_more_calllog, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initList() {
        adapter = new CallLogsListAdapter(callLogs, getContext());

        mBinding.practiceHistoryRv.setAdapter(adapter);
        mBinding.practiceHistoryRv.setLinearLayout();

        mBinding.practiceHistoryRv.setmPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Both this handler and the response run on the main thread, so loadState is
                // already set when the response arrives.
                mPresenter.getLogsData(1);
                currentPage = 1;
                loadState = 1;
            }

            @Override
            public void onLoadMore() {
                // With currentPage 2 and pageCount 3 this requests page 3; at 3 of 3 only the
                // toast shows. pageCount is 0 until the first response, so load-more before it
                // shows only the toast.
                if (currentPage < pageCount) {
                    mPresenter.getLogsData(currentPage + 1);
                    loadState = 2;
                } else {
                    //滑到底啦
                    mBinding.practiceHistoryRv.hideFootView();
                    Toast.makeText(getContext(), R.string.no_more_calllog, Toast.LENGTH_SHORT).show();
                }
            }
        });

        mBinding.practiceHistoryRv.addOnItemTouchListener(new OnRecyclerItemCLickListener(mBinding.practiceHistoryRv.getmRecyclerView()) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                // A day header has no tutor to open.
                if (callLogs.get(position).getType() == CallLogsListAdapter.TYPE_TITLE) {
                    return;
                }
                // Without a network the tutor screen is not opened.
                if (!NetworkUtils.isNetworkConnected(CallLogsActivity.this)) {
                    showSnackbarMessage(getString(R.string.please_connect_network));
                } else {
                    Intent intent = new Intent(getContext(), TutorDetailActivity.class);
                    // The tutor id travels under the "id" extra key.
                    intent.putExtra("id", callLogs.get(position).getTutor().getId());
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh, int position) {

            }
        });
    }
}
