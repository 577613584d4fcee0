/*
 * Base fragment for paged lists of video records; subclasses only choose which items of a response
 * to show through getListItems. onCreate builds the presenter, onCreateView asks it for page 1,
 * and the presenter delivers each page through notifyData. loadState tells notifyData whether to
 * replace the list (0) or append to it (2). Scrolling pauses Picasso requests tagged
 * ImageUtils.TAG and resumes them when idle, and tapping an item opens VideoDetailActivity with
 * its id.
 */
package com.bravador.tictalk.account.profile.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.bravador.tictalk.R;
import com.bravador.tictalk.account.profile.model.VideoRecordListItem;
import com.bravador.tictalk.account.profile.model.VideoRecordResponse;
import com.bravador.tictalk.account.profile.presenter.VideoRecordPresenter;
import com.bravador.tictalk.account.profile.presenter.VideoRecordPresenterImpl;
import com.bravador.tictalk.account.profile.ui.adapter.VideoRecordListAdapter;
import com.bravador.tictalk.account.profile.ui.listener.RecordListItemClickListener;
import com.bravador.tictalk.account.profile.ui.view.VideoRecordView;
import com.bravador.tictalk.base.common.ImageUtils;
import com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView;
import com.bravador.tictalk.course.recordCourse.video.ui.VideoDetailActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class RecordBaseFragment extends Fragment implements VideoRecordView {
    protected PullLoadMoreRecyclerView recordsList;
    protected View root;
    /**
     * The adapter is built on this same list, so notifyData changes it in place and then tells the
     * adapter.
     */
    protected List<VideoRecordListItem> data;
    protected VideoRecordListAdapter adapter;
    protected VideoRecordPresenter presenter;
    /**
     * Both page values are overwritten from the pagination of each response and read by
     * onLoadMore.
     */
    protected int currentPage = 1;
    protected int totalPages;
    /**
     * Reset to 0 after each append, so only the response after a load-more request is appended.
     */
    protected int loadState = 0; //0 stand for loadData, 2 stand for loadMore.


    public RecordBaseFragment() {
        data = new ArrayList<>(30);
    }

    @SuppressWarnings("unchecked")
    public static <F extends RecordBaseFragment> F getInstance(Class<F> clazz) {
        F fragment = null;
        try {
            fragment = clazz.newInstance();
        } catch (java.lang.InstantiationException | IllegalAccessException ignored) {
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it already exists when onCreateView requests the first page.
        presenter = new VideoRecordPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
        savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_record, container, false);
        recordsList = (PullLoadMoreRecyclerView) root.findViewById(R.id.record_recycler_view);
        initView();
        // Each new view starts again from page 1.
        presenter.getCourses(1);
        return root;
    }

    protected void initView() {
        recordsList.setLinearLayout();
        // Pull-to-refresh is off, so the empty onRefresh is never needed.
        recordsList.setSwipeRefreshEnable(false);
        recordsList.setEnablePullRefresh(false);

        adapter = new VideoRecordListAdapter(data);
        adapter.setClickListener(new RecordListItemClickListener() {
            @Override public void onItemClick(int videoId) {
                Activity hostActivity = RecordBaseFragment.this.getActivity();
                Intent intent = new Intent(hostActivity, VideoDetailActivity.class);
                intent.putExtra("video_id", videoId);
                // Starts the detail screen from the host activity, passing the tapped item's video
                // id.
                hostActivity.startActivity(intent);
            }
        });

        recordsList.setAdapter(adapter);

        recordsList.getmRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Images under this tag load only while the list is idle, which keeps
                    // scrolling smooth.
                    Picasso.with(RecordBaseFragment.this.getActivity()).resumeTag(ImageUtils.TAG);
                } else {
                    Picasso.with(RecordBaseFragment.this.getActivity()).pauseTag(ImageUtils.TAG);
                }
            }
        });

        recordsList.setmPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // With page 2 of 3 this requests page 3; on page 3 of 3 it shows a snackbar and
                // hides the footer. loadState is set after the request, so notifyData sees 2 only
                // if the response arrives after this method returns.
                if (currentPage < totalPages) {
                    presenter.getCourses(currentPage + 1);
                    loadState = 2;
                } else {
                    showSnackbarMessage(getString(R.string.no_more_records));
                    recordsList.hideFootView();
                }
            }
        });
    }

    /**
     * Returns the list items of one response page.
     */
    protected abstract List<VideoRecordListItem> getListItems(VideoRecordResponse response);

    @Override
    public void showLoading(String title, String content) {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showSnackbarMessage(String message) {
        Snackbar.make(root, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }

    @Override
    public Intent getIntent() {
        // Activity-style members of VideoRecordView have no effect here; getIntent always returns
        // null.
        return null;
    }

    @Override
    public void finish() {
    }

    @Override
    public void setResult(int resultCode) {

    }

    @Override
    public void setResult(int resultCode, Intent data) {

    }

    @Override
    public void notifyData(VideoRecordResponse videoRecordResponse) {
        // Null responses are ignored and leave paging and loadState unchanged.
        if (videoRecordResponse != null) {
            List<VideoRecordListItem> itemsPages = getListItems(videoRecordResponse);
            currentPage = videoRecordResponse.getData().getPagination().getCurrent_page();
            totalPages = videoRecordResponse.getData().getPagination().getPages();

            // Replace mode swaps the whole list. Append mode inserts at the end; for example, 20
            // existing items plus 10 new ones gives positionStart 20 and itemCount 10.
            if(loadState == 0) { //load data
                data.clear();
                data.addAll(itemsPages);
                adapter.notifyDataSetChanged();
            } else if(loadState == 2) { // load more data
                loadState = 0;
                recordsList.hideFootView();

                int positionStart = data.size();
                int itemCount = itemsPages.size();
                // An empty page changes nothing and notifies nothing.
                if (itemCount > 0) {
                    data.addAll(positionStart, itemsPages);
                    adapter.notifyItemRangeInserted(positionStart, itemCount);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter before the fragment finishes being destroyed.
        presenter.detachView();
        super.onDestroy();
    }
}
