/*
 * Shows a tutor's overall rating and a paged, pull-to-refresh list of their comments. The tutor id
 * and rating arrive as intent extras, and onCreated requests page 1. The pull listener asks for
 * page 1 again on refresh, or for the next page on load-more. notifyListData receives each result
 * from the presenter. loadState records which kind of request is pending, so a result either
 * replaces commentDatas or is appended to it. commentDatas is the same list the adapter renders.
 */
package com.bravador.tictalk.tutor.rateList.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.widget.Toast;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView;
import com.bravador.tictalk.databinding.ActivityAllCommentBinding;
import com.bravador.tictalk.tutor.rateList.model.TeacherRate;
import com.bravador.tictalk.tutor.rateList.presenter.TutorCommentListPresenter;
import com.bravador.tictalk.tutor.rateList.presenter.TutorCommentListPresenterImpl;
import com.bravador.tictalk.tutor.rateList.ui.view.TutorCommentView;

import java.util.ArrayList;
import java.util.List;

public class TutorCommentListActivity extends SecondActivity implements TutorCommentView {
    /**
     * Marks which kind of request a pending result belongs to. STATE_NON means no result is
     * expected, and a result arriving in that state is ignored.
     */
    private final static int STATE_NON = 0;
    private final static int STATE_REFRESH = 1;
    private final static int STATE_LOADMORE = 2;

    /**
     * Starts as STATE_REFRESH, so the page 1 result requested from onCreated replaces the
     * initially empty list.
     */
    private int loadState = STATE_REFRESH;
    private TutorCommentListPresenter mPresenter;
    private ActivityAllCommentBinding mBinding;
    private RateListAdapter adapter;
    private int tutorId;
    /**
     * The last page applied to the list. onRefresh resets it to 1, and a non-empty load-more
     * result sets it to the returned page.
     */
    private int currentPage = 1;
    /**
     * Total pages reported by the server. It stays 0 until the first refresh result, so a
     * load-more before then shows the no-more toast, because 1 < 0 is false.
     */
    private int pageCount = 0;
    private List<TeacherRate> commentDatas = new ArrayList<>();

    @Override
    protected void onCreated() {
        // Missing extras fall back to tutor id 0 and rating 0.
        tutorId = getIntent().getIntExtra("tutorId", 0);
        // updateRateView writes through mBinding, so setContentDataView must already have run when
        // onCreated is called.
        updateRateView(getIntent().getFloatExtra("rate", 0));

        mPresenter = new TutorCommentListPresenterImpl(this);
        mPresenter.getListData(1, tutorId);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initListView();
    }

    @Override
    public void setContentDataView(int viewId) {
        // The binding created here is what initListView and updateRateView read. Both fail if they
        // run before this method.
        mBinding = DataBindingUtil.setContentView(this, viewId);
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
    protected void onStop() {
        super.onStop();
        mPresenter.detachView();
    }

    private void initListView() {
        mBinding.commentRv.setLinearLayout();
        adapter = new RateListAdapter(this, commentDatas);
        mBinding.commentRv.setAdapter(adapter);
        mBinding.commentRv.setmPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // loadState is set after the request is sent. This works because
                // observeOn(mainThread) delivers the result later on the main thread, after this
                // callback has returned.
                mPresenter.getListData(1, tutorId);
                currentPage = 1;
                loadState = STATE_REFRESH;
            }

            @Override
            public void onLoadMore() {
                // For example, with page 2 of 5 loaded, page 3 is requested, and currentPage moves
                // to 3 only when that result arrives. At 5 of 5 the toast shows and the footer is
                // hidden.
                if (currentPage < pageCount) {
                    mPresenter.getListData(currentPage + 1, tutorId);
                    loadState = STATE_LOADMORE;
                } else {
                    Toast.makeText(TutorCommentListActivity.this, R.string.no_more_comment, Toast.LENGTH_SHORT).show();
                    mBinding.commentRv.hideFootView();
                }
            }
        });
    }

    /**
     * The same rating is shown both as text and on the rating bar.
     */
    private void updateRateView(float rate) {
        mBinding.tutorRating.setText(rate + "");
        mBinding.tutorRatingBar.setRating(rate);
    }

    @Override
    public void notifyListData(List<TeacherRate> list, int current, int pageCount) {
        // A refresh replaces the whole list and redraws every row, then clears both refresh flags
        // to stop the indicator. currentPage was already reset in onRefresh, so only pageCount is
        // taken from the result.
        if (loadState == STATE_REFRESH) {
            commentDatas.clear();
            commentDatas.addAll(list);
            adapter.notifyDataSetChanged();
            mBinding.commentRv.setRefresh(false);
            mBinding.commentRv.setRefreshing(false);
            loadState = STATE_NON;
            this.pageCount = pageCount;
        } else if (loadState == STATE_LOADMORE) {
            // New comments go after the existing ones. Inserting at the old size and notifying
            // just that range updates only the new rows. For example, with 10 shown and 10
            // arriving, items are inserted at 10 and positions 10 through 19 are notified.
            int position = commentDatas.size();
            if (list.size() != 0) {
                commentDatas.addAll(position, list);
                adapter.notifyItemRangeInserted(position, list.size());
                loadState = STATE_NON;
                mBinding.commentRv.hideFootView();
                currentPage = current;
                this.pageCount = pageCount;
            } else {
                mBinding.commentRv.hideFootView();
            }
        }
    }
}
