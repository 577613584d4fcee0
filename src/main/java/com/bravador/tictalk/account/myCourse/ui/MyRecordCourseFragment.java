/*
 * Lists the user's purchased recorded courses with pull-to-refresh and load-more, using the same
 * paging and merge rules as the one-to-one lesson list but with no item click. Unlike that list,
 * the presenter is created in startTransaction rather than onCreate, so mPresenter is null until
 * startTransaction runs. onDestroy checks for null so it still works when the fragment is
 * destroyed before that point. loadState, currentPage and pages are shared between the refresh and
 * load-more listeners and notifyListData, and together they decide whether a response replaces or
 * extends the list.
 */
package com.bravador.tictalk.account.myCourse.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.myCourse.model.MyCourseBill;
import com.bravador.tictalk.account.myCourse.presenter.MyRecordCoursePresenter;
import com.bravador.tictalk.account.myCourse.presenter.MyRecordCoursePresenterImpl;
import com.bravador.tictalk.base.ui.BaseFragment;
import com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView;
import com.bravador.tictalk.databinding.FragmentMyRecordCourseBinding;

import java.util.ArrayList;
import java.util.List;

public class MyRecordCourseFragment extends BaseFragment implements MyRecordCourseView{
    private FragmentMyRecordCourseBinding mBinding;
    private MyRecordCoursePresenter mPresenter;
    private int currentPage = 1;
    /**
     * 1 means a refresh is pending and the rows replace the list, 2 means a load-more is pending
     * and the rows are appended, 0 means idle.
     */
    private int loadState;
    private int pages;
    /**
     * This is the same list instance the adapter shows, so it is only ever changed in place.
     */
    private List<MyCourseBill> list = new ArrayList<>();
    private MyRecordCourseAdapter mAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_record_course, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initList();
    }

    private void initList() {
        mBinding.courseRv.setLinearLayout();
        mAdapter = new MyRecordCourseAdapter(list, getApplicationContext());
        mBinding.courseRv.setAdapter(mAdapter);
        mBinding.courseRv.setmPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The listeners call mPresenter, which exists only after startTransaction has run.
                mPresenter.getMyRecordCourseList(1);
                currentPage = 1;
                loadState = 1;
            }

            @Override
            public void onLoadMore() {
                // Example: with pages 0 (no response yet) or with currentPage equal to pages, no
                // request is made and only the no-more toast is shown.
                if (currentPage < pages) {
                    mPresenter.getMyRecordCourseList(currentPage + 1);
                    loadState = 2;//更多状态
                } else {
                    //没有更多了
                    Toast.makeText(getApplicationContext(), R.string.no_more_course, Toast.LENGTH_SHORT).show();
                    mBinding.courseRv.hideFootView();
                }
            }
        });
    }

    @Override
    protected void startTransaction() {
        // A new presenter is built on every call to startTransaction, replacing any earlier one.
        mPresenter = new MyRecordCoursePresenterImpl(this, getApplicationContext());
        loadState = 1;
        mPresenter.getMyRecordCourseList(1);
    }

    @Override
    public void showLoading(String title, String message) {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showSnackbarMessage(String message) {

    }

    @Override
    public void notifyListData(List<MyCourseBill> list, int currentPage, int pages) {
        //刷新数据
        if (loadState == 1) {
            // currentPage is left alone here because onRefresh has already set it to 1.
            this.list.clear();
            this.list.addAll(list);
            mAdapter.notifyDataSetChanged();
            mBinding.courseRv.setRefresh(false);
            mBinding.courseRv.setRefreshing(false);
            this.loadState = 0;
            this.pages = pages;
        } else if (loadState == 2) {
//            加载更多
            int lastIndex = this.list.size();
            // lastIndex holds the old size, which is where the new rows start, for the insert
            // notification.
            if (list.size() != 0) {
                this.list.addAll(this.list.size(), list);
                mAdapter.notifyItemRangeInserted(lastIndex, list.size());
                this.loadState = 0;
                mBinding.courseRv.hideFootView();
                this.currentPage = currentPage;
                this.pages = pages;
            } else {
//                没有更多了
                mBinding.courseRv.hideFootView();
                Toast.makeText(getApplicationContext(), R.string.no_more_course, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
