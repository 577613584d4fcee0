/*
 * Builds its child views in code: a SwipeRefreshLayout wrapping the RecyclerView takes the spare
 * height, and a progress-and-text footer sits below it, hidden until a load starts. Two flags gate
 * loading. isLoadMore is set when onLoadMore is called and cleared by hideFootView or
 * setLoading(false). isRefresh changes only through setRefresh. While either flag is true,
 * reaching the end does nothing. The layout manager comes from setLinearLayout or setGridLayout.
 */
package com.bravador.tictalk.base.ui.component;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravador.tictalk.R;

/**
 * A RecyclerView in a SwipeRefreshLayout, with a "loading" footer below it. Pulling down calls
 * PullLoadMoreListener.onRefresh; scrolling to the last item calls onLoadMore while there is more
 * to load and nothing is loading. The caller ends a refresh with setRefresh(false) and
 * setRefreshing(false), and a load with hideFootView().
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View mFooterView;
    private PullLoadMoreListener mPullLoadMoreListener;

    /**
     * Starts true, so scrolling to the end keeps calling onLoadMore until the caller sets it to
     * false with setHasMore.
     */
    private boolean hasMore = true;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private boolean pullRefreshEnable = true;
    private boolean pushRefreshEnable = true;

    public PullLoadMoreRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);

        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayoutOnRefresh(this));

        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Layout passes and scrollToPosition report dy 0, so only a real downward scroll
                // can trigger a load.
                if (dy > 0 && isScrolledToEnd()) {
                    loadMore();
                }
            }
        });
        mSwipeRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 gives the list all the height left after the footer is measured.
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        mFooterView = createFooterView(context);
        mFooterView.setVisibility(View.GONE);
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private View createFooterView(Context context) {
        // 8dp converted to pixels, e.g. 16 px at density 2.0.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout footer = new LinearLayout(context);
        footer.setOrientation(HORIZONTAL);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footer.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView loadingText = new TextView(context);
        loadingText.setText(R.string.loading);
        loadingText.setPadding(padding, 0, 0, 0);
        footer.addView(loadingText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return footer;
    }

    private boolean isScrolledToEnd() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int itemCount = layoutManager.getItemCount();
            // GridLayoutManager extends LinearLayoutManager, so grids take this branch too. With
            // 20 items, the end is reached when position 19 is visible; an empty list never counts
            // as the end.
            return itemCount > 0
                    && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= itemCount - 1;
        }
        // Any other layout manager is at the end when the list cannot scroll further down.
        return !mRecyclerView.canScrollVertically(1);
    }

    private void loadMore() {
        // isLoadMore is set before the listener is called, so the repeated onScrolled calls during
        // the same fling do not start duplicate loads.
        if (mPullLoadMoreListener != null && hasMore && pushRefreshEnable && !isLoadMore && !isRefresh) {
            isLoadMore = true;
            mFooterView.setVisibility(View.VISIBLE);
            mPullLoadMoreListener.onLoadMore();
        }
    }

    /**
     * Called by SwipeRefreshLayoutOnRefresh once a pull has started a refresh.
     */
    public void refresh() {
        // Leaves isRefresh and the spinner alone; a caller that wants loads blocked during the
        // refresh must call setRefresh(true).
        if (mPullLoadMoreListener != null && pullRefreshEnable) {
            mPullLoadMoreListener.onRefresh();
        }
    }

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    public void setLinearLayout() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setGridLayout(int spanCount) {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void addOnItemTouchListener(RecyclerView.OnItemTouchListener listener) {
        mRecyclerView.addOnItemTouchListener(listener);
    }

    public void scrollToTop() {
        mRecyclerView.scrollToPosition(0);
    }

    public void smoothScrollToPosition(int position) {
        // Negative positions, such as -1 from a failed lookup, are ignored.
        if (position >= 0) {
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Ends a load: hides the footer and lets the next scroll to the end load again.
     */
    public void hideFootView() {
        isLoadMore = false;
        mFooterView.setVisibility(View.GONE);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setLoading(boolean loading) {
        // Sets the same flag that loadMore sets but leaves the footer as it is.
        isLoadMore = loading;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    /**
     * Drives only the spinner; isRefresh is a separate flag.
     */
    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    public boolean isEnablePushRefresh() {
        return pushRefreshEnable;
    }

    public void setEnablePullRefresh(boolean enable) {
        pullRefreshEnable = enable;
        // Disables the pull gesture and also stops refresh() from reaching the listener.
        mSwipeRefreshLayout.setEnabled(enable);
    }

    public void setSwipeRefreshEnable(boolean enable) {
        // Disables only the gesture; pullRefreshEnable is kept, so refresh() still reaches the
        // listener.
        mSwipeRefreshLayout.setEnabled(enable);
    }

    public void setmPullLoadMoreListener(PullLoadMoreListener listener) {
        mPullLoadMoreListener = listener;
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
