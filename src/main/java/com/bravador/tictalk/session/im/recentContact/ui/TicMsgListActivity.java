/*
 * Shows the conversation with the system account as a list with the oldest message at the top.
 * onCreated hands the activity's messages list to the adapter as the same list object, then loads
 * the newest page. Each pull-down calls loadOlder again, which queries the IM service for the page
 * before the topmost message and inserts it above. mBinding must already be set by
 * setContentDataView before onCreated runs, because every step after that uses it. onDestroy
 * clears the conversation's unread count and then posts an event so that the recent-contact list
 * can update.
 */
package com.bravador.tictalk.session.im.recentContact.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.common.TimeUtils;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView;
import com.bravador.tictalk.databinding.ActivityTicMsgListBinding;
import com.bravador.tictalk.databinding.ItemTicMsgBinding;
import com.bravador.tictalk.session.im.recentContact.event.UpdateRecentContactListEvent;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The system ("Tic") messages: the IM conversation with the system account, oldest at the top.
 * Pulling down loads older messages. Leaving the screen clears the conversation's unread count.
 */
public class TicMsgListActivity extends SecondActivity {
    /**
     * The NIM account the system messages come from.
     */
    public static final String TIC_ACCOUNT = "tic_system";
    /**
     * The most messages one query asks for, so each pull-down adds at most 20 rows.
     */
    private static final int MSG_PAGE = 20;

    private ActivityTicMsgListBinding mBinding;
    /**
     * The adapter reads this same list, so every change to it must be followed by a notify call on
     * the adapter.
     */
    private List<IMMessage> messages = new ArrayList<>();
    private TicMsgListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tic_msg_list;
    }

    @Override
    public void setContentDataView(int layoutResId) {
        mBinding = DataBindingUtil.setContentView(this, layoutResId);
    }

    @Override
    protected void onCreated() {
        adapter = new TicMsgListAdapter(messages);
        mBinding.ticMsgListRv.setLinearLayout();
        mBinding.ticMsgListRv.setAdapter(adapter);
        // Pull-down (onRefresh) is the only way older pages are loaded; the load-more footer is
        // hidden at once.
        mBinding.ticMsgListRv.setmPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                loadOlder();
            }

            @Override
            public void onLoadMore() {
                // The newest messages are loaded first; there is nothing below them.
                mBinding.ticMsgListRv.hideFootView();
            }
        });
        // The first load runs with an empty list, so it anchors at the current time and fetches
        // the newest page.
        loadOlder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unread count is cleared only when the screen is destroyed, not when messages are
        // shown.
        NIMClient.getService(MsgService.class).clearUnreadCount(TIC_ACCOUNT, SessionTypeEnum.P2P);
        EventBus.getDefault().post(new UpdateRecentContactListEvent());
    }

    /**
     * Loads up to MSG_PAGE messages older than the oldest one shown (older than now at first) and
     * puts them above it.
     */
    private void loadOlder() {
        // Messages are kept oldest first, so index 0 is the oldest one shown and the next query
        // must start before it. An empty message stamped with the current time stands in as the
        // anchor when nothing is shown yet.
        IMMessage anchor = messages.isEmpty()
                ? MessageBuilder.createEmptyMessage(TIC_ACCOUNT, SessionTypeEnum.P2P, System.currentTimeMillis())
                : messages.get(0);
        // This is captured before the asynchronous call because the callback fills the list, after
        // which isEmpty would no longer tell whether this was the first page.
        final boolean first = messages.isEmpty();
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, MSG_PAGE, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // The refresh indicator is stopped before the result is checked, so it
                        // also stops when the query fails or returns nothing.
                        mBinding.ticMsgListRv.setRefresh(false);
                        mBinding.ticMsgListRv.setRefreshing(false);
                        // A null or empty result leaves the list and the adapter untouched, so
                        // pulling down past the oldest message changes nothing.
                        if (result != null && result.size() != 0) {
                            // The whole page is inserted as one block at the top. For example,
                            // with 20 rows shown and 20 returned, the new rows take positions 0 to
                            // 19 and the old ones move to 20 to 39, which is the range notified
                            // below.
                            messages.addAll(0, result);
                            adapter.notifyItemRangeInserted(0, result.size());
                            if (first) {
                                // Only the first page scrolls to its last row, which is the newest
                                // message. Later pages leave the current position alone.
                                mBinding.ticMsgListRv.smoothScrollToPosition(messages.size() - 1);
                            }
                        }
                    }
                });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showSnackbarMessage(String msg) {
        Snackbar.make(mBinding.getRoot(), msg, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * The adapter is static, so it holds no reference to the activity. It gets its data only
     * through the shared list.
     */
    static class TicMsgListAdapter extends RecyclerView.Adapter<TicMsgListAdapter.ViewHolder> {
        private List<IMMessage> messages;

        TicMsgListAdapter(List<IMMessage> messages) {
            this.messages = messages;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tic_msg, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            IMMessage message = messages.get(position);
            holder.binding.ticMsgTime.setText(TimeUtils.getMsgTime(message.getTime()));
            // A message with null content is shown as an empty line rather than passing null to
            // setText.
            holder.binding.ticMsgContent.setText(message.getContent() != null ? message.getContent() : "");
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            ItemTicMsgBinding binding;

            ViewHolder(View itemView) {
                super(itemView);
                binding = DataBindingUtil.bind(itemView);
            }
        }
    }
}
