/*
 * Displays the day-grouped call log list built by initCallLog: entries of type TYPE_TITLE become
 * date headers and every other entry a call row. The adapter holds the caller's list, so changes
 * appear after the caller's notify calls. Header rows take their date from the entry after them,
 * and call rows show duration, cost, tutor name, time and an avatar loaded with Picasso.
 */
package com.bravador.tictalk.account.sessionLog.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.bravador.tictalk.R;
import com.bravador.tictalk.account.sessionLog.model.CallLog;
import com.bravador.tictalk.base.common.TimeUtils;
import com.bravador.tictalk.base.ui.component.BezelImageView;

import java.util.ArrayList;

import me.drakeet.labelview.LabelView;

public class CallLogsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<CallLog> callLogs;
    private Context mContext;

    /**
     * Same values as CallLogsPresenterImpl, which sets these types on the entries.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CONTENT_NORMAL = 2;

    public CallLogsListAdapter(ArrayList<CallLog> callLogs, Context mContext) {
        this.callLogs = callLogs;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // Every type other than TYPE_TITLE gets the call row layout.
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_list_header, parent, false);
            viewHolder = new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_practice_history, parent, false);
            viewHolder = new LogViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            // Header entries are bare CallLog objects with only a type set, so the date is
            // formatted from the next entry's created time.
            case TYPE_TITLE:
                // a header always precedes the first log of its day
                ((TitleViewHolder) holder).title.setText(TimeUtils.getDateByUnixtime(callLogs.get(position + 1).getCreated()));
                break;
            // Cost is divided by 100.0 and printed as a double, so 250 shows as 2.5 and 300 as
            // 3.0.
            case TYPE_CONTENT_NORMAL:
                ((LogViewHolder) holder).duration.setText(TimeUtils.convertDurationToMinAndSec(callLogs.get(position).getDuration()));
                ((LogViewHolder) holder).cost.setText((callLogs.get(position).getCost() / 100.0) + "");
                ((LogViewHolder) holder).tutorName.setText(callLogs.get(position).getTutor().getName());
                ((LogViewHolder) holder).sessionTime.setText(TimeUtils.getHourAndMinByUnixtime(callLogs.get(position).getCreated()));
                // With no avatar, any pending Picasso load into this recycled view is cancelled so
                // an earlier row's image cannot land here later.
                if (callLogs.get(position).getTutor().getAvatar() != null && !callLogs.get(position).getTutor().getAvatar().isEmpty()) {
                    Picasso.with(mContext)
                            .load(callLogs.get(position).getTutor().getAvatar())
                            .placeholder(R.drawable.default_user_avatar)
                            .into(((LogViewHolder) holder).avatar);
                } else {
                    Picasso.with(mContext).cancelRequest(((LogViewHolder) holder).avatar);
                    ((LogViewHolder) holder).avatar.setImageResource(R.drawable.default_user_avatar);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return callLogs.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Any entry whose type is not TYPE_TITLE counts as a call row.
        return callLogs.get(position).getType() == TYPE_TITLE ? TYPE_TITLE : TYPE_CONTENT_NORMAL;
    }


    /**
     * Holds the date text view of a header row.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.header_month_tv);
        }
    }


    /**
     * Looks up a call row's views once per holder, so binding only sets their contents.
     */
    class LogViewHolder extends RecyclerView.ViewHolder {

        TextView tutorName;
        TextView sessionTime;
        LabelView cost;
        LabelView duration;
        BezelImageView avatar;

        public LogViewHolder(View itemView) {
            super(itemView);
            tutorName = (TextView) itemView.findViewById(R.id.item_practice_history_tutor_name);
            sessionTime = (TextView) itemView.findViewById(R.id.item_practice_history_time);
            cost = (LabelView) itemView.findViewById(R.id.item_practice_history_price);
            duration = (LabelView) itemView.findViewById(R.id.item_practice_history_duration_time);

            avatar = (BezelImageView) itemView.findViewById(R.id.item_practice_history_avatar);

        }
    }
}
