/*
 * Pull-to-refresh listener that starts a refresh on the wrapped list only when none is already
 * running and push refresh is enabled.
 */
package com.bravador.tictalk.base.ui.component;

import android.support.v4.widget.SwipeRefreshLayout;

public class SwipeRefreshLayoutOnRefresh implements SwipeRefreshLayout.OnRefreshListener {
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

    public SwipeRefreshLayoutOnRefresh(PullLoadMoreRecyclerView pullLoadMoreRecyclerView) {
        this.pullLoadMoreRecyclerView = pullLoadMoreRecyclerView;
    }

    @Override
    public void onRefresh() {
        if (!pullLoadMoreRecyclerView.isRefresh() && pullLoadMoreRecyclerView.isEnablePushRefresh()) {
            // Set before calling refresh, so any repeated swipe in the meantime is ignored.
            pullLoadMoreRecyclerView.setRefresh(true);
            pullLoadMoreRecyclerView.refresh();
        }
    }
}
