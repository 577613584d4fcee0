/*
 * Shows a tutor's rating and a paged list of comments on that tutor. The tutor id and rating come
 * from the launching intent, and a presenter fetches pages of comments. The results arrive through
 * setPageCount, setCurrentPage and notifyData. loadState records whether the pending request was a
 * refresh or a load-more, so notifyData knows whether to replace or append to commentDatas, the
 * list the adapter was built with.
 */
package com.bravador.tictalk.view.ui.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.bravador.tictalk.R;
import com.bravador.tictalk.databinding.ActivityAllCommentBinding;
import com.bravador.tictalk.model.TeacherRate;
import com.bravador.tictalk.presenter.TutorCommentListPresenter;
import com.bravador.tictalk.presenter.TutorCommentListPresenterImpl;
import com.bravador.tictalk.view.Adapter.RateListAdapter;
import com.bravador.tictalk.view.view.TutorCommentView;
import com.bravador.tictalk.view.widget.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TutorCommentActivity extends SecondActivity implements TutorCommentView {
    private static final int STATE_NON = 0;
    private static final int STATE_REFRESH = 1;
    private static final int STATE_LOADMORE = 2;
    private TutorCommentListPresenter mPresenter;
    private int tutorId;
    private ActivityAllCommentBinding mBinding;
    /**
     * Starts as STATE_REFRESH so the first page, requested in onCreated, replaces the empty list.
     */
    private int loadState = STATE_REFRESH;
    private int currentPage = 1;
    private int pageCount = 0;
    /**
     * Mutated in place and never reassigned, since the adapter was constructed with this list.
     */
    private List<TeacherRate> commentDatas = new ArrayList<>();
    private RateListAdapter adapter;
    @Override
    protected void onCreated() {
        tutorId = getIntent().getIntExtra("tutorId",0);
        // updateRateView writes through mBinding, so setContentDataView must already have run.
        updateRateView(getIntent().getFloatExtra("rate",0));
        mPresenter = new TutorCommentListPresenterImpl(this);
        mPresenter.getListData(1,tutorId);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initListView();
    }

    @Override
    public void setContentDataView(int resId) {
        mBinding = DataBindingUtil.setContentView(this,resId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_comment;
    }

    @Override
    public void showSnackbarMessage(String message) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    private void initListView() {
        mBinding.commentRv.setLinearLayout();
        adapter = new RateListAdapter(this,commentDatas);
        mBinding.commentRv.setAdapter(adapter);
        mBinding.commentRv.setmPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPresenter.getListData(1,tutorId);
                // Read only in notifyData, which resets it to STATE_NON after handling one result.
                loadState = STATE_REFRESH;
            }

            @Override
            public void onLoadMore() {
                // Asks for the page after the last one reported through setCurrentPage; with
                // currentPage 3 this requests page 4.
                mPresenter.getListData(currentPage+1,tutorId);
                loadState = STATE_LOADMORE;
            }
        });
    }

    private void updateRateView(float rate){
        mBinding.tutorRating.setText(rate+"");
        mBinding.tutorRatingBar.setRating(rate);
    }

    @Override
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        // Only an exact match with pageCount turns off loading more, and while pageCount is still
        // 0 nothing changes.
        if(this.currentPage == pageCount){
            mBinding.commentRv.setHasMore(false);
        }
    }

    @Override
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    public void notifyData(List<TeacherRate> datas) {
        // A result that arrives while loadState is STATE_NON falls through both branches and is
        // dropped.
        if(loadState==STATE_REFRESH){
            commentDatas.clear();
            commentDatas.addAll(datas);
            adapter.notifyDataSetChanged();
            mBinding.commentRv.setRefresh(false);
            mBinding.commentRv.setRefreshing(false);
            loadState = STATE_NON;
        }else if(loadState==STATE_LOADMORE){
            commentDatas.addAll(datas);
            // The start index is the old size: with 10 items and 5 new ones, positions 10 to 14
            // are inserted.
            adapter.notifyItemRangeInserted(commentDatas.size()-datas.size(),datas.size());
            loadState = STATE_NON;
            mBinding.commentRv.hideFootView();
        }
    }
}
