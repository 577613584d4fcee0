/*
 * Shows a tutor's rating and a paged list of comments with pull-to-refresh and load-more.
 * loadState records which kind of request is pending, and notifyData uses it to either replace the
 * list or append to it. The presenter reports paging through setPageCount and setCurrentPage,
 * which decide whether more pages can be requested. The presenter is detached in onStop and
 * rebuilt in onRestart.
 */
package com.bravador.tictalk.view.ui.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.widget.Toast;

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

public class TutorCommentListActivity extends SecondActivity implements TutorCommentView {

    private ActivityAllCommentBinding mBinding;
    private static final int STATE_NON=0;
    private static final int STATE_REFRESH=1;
    private static final int STATE_LOADMORE=2;
    /**
     * Kind of request now pending. It starts as STATE_REFRESH so that the first response, from the
     * page-1 request in onCreated, replaces the list.
     */
    int loadState=STATE_REFRESH;
    /**
     * Last page the presenter reported loaded, 1-based.
     */
    int currentPage=1;
    /**
     * Total number of pages reported by the presenter; it stays 0 until setPageCount is called.
     */
    int pageCount=0;
    private RateListAdapter adapter;
    private List<TeacherRate> commentDatas=new ArrayList<>();

    TutorCommentListPresenter mPresenter;

    int tutorId;

    @Override
    protected void onCreated() {

        tutorId=getIntent().getIntExtra("tutorId",0);;
        // A missing rate extra shows as 0.0 in both the text and the rating bar.
        updateRateView(getIntent().getFloatExtra("rate",0));
        mPresenter=new TutorCommentListPresenterImpl(this);
        mPresenter.getListData(1,tutorId);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initListView();
    }

    @Override
    public void setContentDataView(int id) {
        mBinding =  DataBindingUtil.setContentView(this,id);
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

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop detaches the presenter, so a fresh one is built when the activity comes back to
        // the foreground.
        mPresenter=new TutorCommentListPresenterImpl(this);
    }

    private void initListView(){

       mBinding.commentRv.setLinearLayout();
        adapter=new RateListAdapter(this,commentDatas);
        mBinding.commentRv.setAdapter(adapter);

        mBinding.commentRv.setmPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPresenter.getListData(1,tutorId);
                loadState=STATE_REFRESH;
            }

            @Override
            public void onLoadMore() {
                // For example, with pageCount 3 and currentPage 3 only the toast is shown, while
                // with currentPage 2 page 3 is requested.
                if(currentPage==pageCount){
                    Toast.makeText(getContext(),R.string.no_more_comment,Toast.LENGTH_SHORT).show();
                }
                else{
                    mPresenter.getListData(currentPage+1,tutorId);
                    loadState=STATE_LOADMORE;
                }
            }
        });
    }

    private void updateRateView(float rate){
        mBinding.tutorRating.setText(rate+"");
        mBinding.tutorRatingBar.setRating(rate);
    }

    @Override
    public void setCurrentPage(int currentPage) {
        this.currentPage=currentPage;
        // Reaching the last page turns off load-more. The comparison uses pageCount, so
        // setPageCount has to be received before this for it to take effect.
        if(currentPage==pageCount){
            mBinding.commentRv.setHasMore(false);
        }
    }

    @Override
    public void setPageCount(int pageCount) {
        this.pageCount=pageCount;
    }

    @Override
    public void notifyData(List<TeacherRate> datas) {

        // When loadState is STATE_NON, incoming data is dropped.
        if(loadState==STATE_REFRESH){
            commentDatas.clear();
            commentDatas.addAll(datas);
            adapter.notifyDataSetChanged();
            mBinding.commentRv.setRefresh(false);
            mBinding.commentRv.setRefreshing(false);
            loadState=STATE_NON;
        }
        else if(loadState==STATE_LOADMORE){
            commentDatas.addAll(datas);
            // For example, with 10 rows already shown and 10 more arriving, the list grows to 20
            // and positions 10 through 19 are reported as inserted.
            adapter.notifyItemRangeInserted(commentDatas.size()-datas.size(),datas.size());
            loadState=STATE_NON;
            mBinding.commentRv.hideFootView();
        }
    }
}
