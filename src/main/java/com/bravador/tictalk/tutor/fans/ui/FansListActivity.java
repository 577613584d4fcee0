/*
 * Shows a pull-to-refresh, load-more list of fans. Tapping a row opens TutorDetailActivity with
 * that tutor's id. The activity serves as the view for two presenters: one loads pages into the
 * datas list, and the other sends the follow and unfollow requests the adapter makes. datas is the
 * same list object the adapter holds. loadState records whether the next notifyListData result
 * should replace the list or be appended to it. pageCount comes from the server and caps
 * load-more.
 */
package com.bravador.tictalk.tutor.fans.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.common.LogUtils;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView;
import com.bravador.tictalk.databinding.ActivityFansListBinding;
import com.bravador.tictalk.tutor.fans.presenter.FansListPresenter;
import com.bravador.tictalk.tutor.fans.presenter.FansListPresenterImpl;
import com.bravador.tictalk.tutor.fans.presenter.FollowPresenter;
import com.bravador.tictalk.tutor.fans.presenter.FollowPresenterImpl;
import com.bravador.tictalk.tutor.fans.ui.view.FansListView;
import com.bravador.tictalk.tutor.fans.ui.view.FollowView;
import com.bravador.tictalk.tutor.tutorDetail.ui.TutorDetailActivity;
import com.bravador.tictalk.tutor.tutorList.model.TutorSimpleEntity;

import java.util.ArrayList;
import java.util.List;

public class FansListActivity extends SecondActivity implements FansListView, FollowView {

    ActivityFansListBinding mBinding;
    private FansListPresenter mPresenter;
    private FollowPresenter   followPresenter;
    /**
     * This list object is passed to the adapter and shared with it. Changes here are what the
     * RecyclerView shows after a notify call.
     */
    private List<TutorSimpleEntity> datas = new ArrayList<>();
    private FansListAdapter fansListAdapter;
    /**
     * Stays 0 until the first page arrives. Until then, onLoadMore never sends a request.
     */
    private int pageCount = 0;
    private int currentPage = 1;
    /**
     * Results that arrive while this is STATE_NON are ignored by notifyListData.
     */
    private int loadState;
    private final static int STATE_NON = 0;
    private final static int STATE_REFRESH = 1;
    private final static int STATE_LOADMORE = 2;
    @Override
    protected void onCreated() {
        mPresenter =  new FansListPresenterImpl(this);
        followPresenter = new FollowPresenterImpl(this);
        // This asks for page 1, the starting value of currentPage.
        mPresenter.getListData(currentPage);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initRecyclerView();
        loadState = STATE_REFRESH;
    }

    @Override
    public void setContentDataView(int resLayoutId) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_fans_list);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    /**
     * Follow results are not used here. The adapter has already updated the row and the model flag
     * before the request goes out.
     */
    @Override
    public void onFollow(boolean isFollowed) {

    }

    @Override
    public void onUnFollow(boolean isFollowed) {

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

    private void initRecyclerView() {
        mBinding.fansLinearRv.setLinearLayout();
        fansListAdapter = new FansListAdapter(datas, getContext(), followPresenter);
        fansListAdapter.setOnItemClickListener(new FansListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.LOGV("TAG", "pos:"+position);
                Intent intent = new Intent(getContext(), TutorDetailActivity.class);
                // Indexes datas directly, which works because the adapter reads from the same
                // list.
                intent.putExtra("id", datas.get(position).getId());
                startActivity(intent);
            }
        });
        mBinding.fansLinearRv.setAdapter(fansListAdapter);
        mBinding.fansLinearRv.setmPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // currentPage is reset right away, so a later load-more asks for page 2 again.
                mPresenter.getListData(1);
                currentPage = 1;
                loadState = STATE_REFRESH;
            }

            @Override
            public void onLoadMore() {
                // For example, with currentPage 2 and pageCount 3, page 3 is requested. With 3 of
                // 3, only the footer is hidden. currentPage moves forward only when results
                // arrive.
                if (currentPage < pageCount) {
                    mPresenter.getListData(currentPage + 1);
                    loadState = STATE_LOADMORE;
                }else {
                    mBinding.fansLinearRv.hideFootView();
                }

            }
        });

    }

    @Override
    public void notifyListData(List<TutorSimpleEntity> list, int currentPage, int pages) {
        // A refresh replaces the whole list and updates pageCount. currentPage was already set in
        // onRefresh.
        if (loadState == STATE_REFRESH) {
            datas.clear();
            datas.addAll(list);
            fansListAdapter.notifyDataSetChanged();
            mBinding.fansLinearRv.setRefresh(false);
            mBinding.fansLinearRv.setRefreshing(false);
            loadState = STATE_NON;
            this.pageCount = pages;
        }else if (loadState == STATE_LOADMORE) {
              int oldSize = datas.size();
              if (list.size() != 0) {
                  // New rows are appended after the old ones. Only the inserted range, from
                  // oldSize for list.size() items, is notified.
                  datas.addAll(datas.size(), list);
                  fansListAdapter.notifyItemRangeInserted(oldSize, list.size());
                  loadState = STATE_NON;
                  mBinding.fansLinearRv.hideFootView();
                  this.currentPage = currentPage;
                  this.pageCount = pages;
              }else {
                  // An empty page hides the footer but leaves loadState at STATE_LOADMORE and
                  // keeps both page counters.
                  mBinding.fansLinearRv.hideFootView();
              }

        }
    }

}
