/*
 * Paged list of a user's fans shown in a recycler view with pull-to-refresh and load-more. The
 * presenter fetches pages and reports back through notifyData, setCurrentPage and setPageCount.
 * loadState records which kind of request is pending, so notifyData knows whether to replace the
 * list or append to it. The adapter shares the datas list and a follow presenter, and tapping a
 * row opens that tutor's detail screen by id.
 */
package com.bravador.tictalk.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;

import com.bravador.tictalk.R;
import com.bravador.tictalk.common.LogUtils;
import com.bravador.tictalk.databinding.ActivityFansListBinding;
import com.bravador.tictalk.model.TutorSimpleEntity;
import com.bravador.tictalk.presenter.FansListPresenter;
import com.bravador.tictalk.presenter.FansListPresenterImpl;
import com.bravador.tictalk.presenter.FollowPresenter;
import com.bravador.tictalk.presenter.FollowPresenterImpl;
import com.bravador.tictalk.view.Adapter.FansListAdapter;
import com.bravador.tictalk.view.view.FansListView;
import com.bravador.tictalk.view.view.FollowView;
import com.bravador.tictalk.view.widget.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FansListActivity extends SecondActivity implements FansListView,FollowView {

    ActivityFansListBinding mBinding;
    FansListPresenter mPresenter;
    private FollowPresenter followPresenter;

    /**
     * The adapter holds this same list, so it is changed in place and never reassigned.
     */
    List<TutorSimpleEntity> datas = new ArrayList<>();
    private FansListAdapter fansListAdapter;
    /**
     * Starts as REFRESH so the first page loaded in onCreated replaces the empty list; set back to
     * NON after each delivery.
     */
    int loadState = STATE_REFRESH;
    /**
     * Total number of pages reported by the presenter; 0 until the first report.
     */
    int pageCount = 0;
    /**
     * Last page the presenter reported as loaded; starts at 1.
     */
    int currentPage = 1;

    private static final int STATE_NON = 0;
    private static final int STATE_REFRESH = 1;
    private static final int STATE_LOADMORE = 2;


    @Override
    protected void onCreated() {

        mPresenter = new FansListPresenterImpl(this);
        followPresenter = new FollowPresenterImpl(this);
        getDatas(currentPage);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initRecyclerView();
    }


    private void getDatas(int currentPage) {
        mPresenter.getListData(currentPage);
    }

    @Override
    public void setContentDataView(int contentViewId) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_fans_list);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.detachView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans_list;
    }

    @Override
    public void showSnackbarMessage(String msg) {
        Snackbar.make(mBinding.getRoot(), msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }


    private void initRecyclerView()  {

        mBinding.fansLinearRv.setLinearLayout();
        fansListAdapter = new FansListAdapter(datas, getContext(), followPresenter);
        fansListAdapter.setOnItemClickListener(new FansListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                LogUtils.LOGV("TAG", "pos:" + pos);
                Intent intent = new Intent(getContext(), TutorDetailActivity.class);
                // The position indexes datas directly, which stays valid because the adapter
                // renders this same list.
                intent.putExtra("id", datas.get(pos).getId());
                startActivity(intent);
            }
        });
        mBinding.fansLinearRv.setAdapter(fansListAdapter);
        mBinding.fansLinearRv.setmPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Reloads the first page and replaces the whole list with it.
                mPresenter.getListData(1);
                loadState = STATE_REFRESH;
            }

            @Override
            public void onLoadMore() {
                // Loads the next page only while pages remain; for example, with currentPage 2 and
                // pageCount 3 it requests page 3, and at page 3 of 3 it does nothing.
                if (currentPage != pageCount) {
                    mPresenter.getListData(currentPage + 1);
                    loadState = STATE_LOADMORE;
                }

            }
        });
    }

    @Override
    public void notifyData(List<TutorSimpleEntity> data) {
        // A result that arrives while loadState is NON matches neither branch and is dropped.
        if (loadState == STATE_REFRESH) {
            datas.clear();
            datas.addAll(data);
            fansListAdapter.notifyDataSetChanged();
            mBinding.fansLinearRv.setRefresh(false);
            mBinding.fansLinearRv.setRefreshing(false);
            loadState = STATE_NON;
        } else if (loadState == STATE_LOADMORE) {
            // Example: with 20 rows shown and 10 arriving, rows 20 to 29 are announced as inserted
            // rather than redrawing the whole list.
            int insertStart = datas.size();
            datas.addAll(data);
            fansListAdapter.notifyItemRangeInserted(insertStart, data.size());
            loadState = STATE_NON;
            mBinding.fansLinearRv.hideFootView();
        }
    }

    @Override
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        // Turns off load-more once the last page arrives, for example page 3 when pageCount is 3.
        if (currentPage == pageCount) {
            mBinding.fansLinearRv.setHasMore(false);
        }
    }

    @Override
    public void setPageCount(int pageCount) {
        // setCurrentPage and onLoadMore compare against this value, so the end-of-list check works
        // only after it has been set.
        this.pageCount = pageCount;
    }


}
