/*
 * Shows call history grouped under date titles in a RecyclerView. An entry whose getType() is 1
 * becomes a title row, and every other entry becomes a log row. A title shows the date of the
 * entry after it. A log row shows the tutor's name and avatar, the call's time of day, its
 * duration in minutes and seconds, and its cost divided by 100.0. Avatars are loaded through
 * Picasso using the Context given to the constructor.
 */
package com.bravador.tictalk.view.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.bravador.tictalk.R;
import com.bravador.tictalk.common.TimeUtils;
import com.bravador.tictalk.model.CallLog;
import com.bravador.tictalk.view.widget.BezelImageView;

import java.util.ArrayList;

import me.drakeet.labelview.LabelView;

public class CallLogsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are this adapter's own view types; getItemViewType maps the model's type onto them
     * rather than passing it through.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CONTENT_NORMAL = 2;


    private ArrayList<CallLog> callLogs;
    /**
     * Only used as the Picasso context for loading avatars.
     */
    private Context mContext;
    public CallLogsListAdapter(ArrayList<CallLog> callLogs,Context mContext){
        this.callLogs = callLogs;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView;
        RecyclerView.ViewHolder mViewHolder;
        if (viewType==TYPE_TITLE){
            mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_list_header,parent,false);
            mViewHolder = new TitleViewHolder(mView);
        }else{
            mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_practice_history,parent,false);
            mViewHolder = new LogViewHolder(mView);
        }
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        switch (getItemViewType(position)){
            case TYPE_TITLE:
                ((TitleViewHolder)holder).title.setText(TimeUtils.getDateByUnixtime(callLogs.get(position+1).getCreated()));
                break;
            case TYPE_CONTENT_NORMAL:
                CallLog log = callLogs.get(position);
                ((LogViewHolder)holder).duration.setText(TimeUtils.convertDurationToMinAndSec(log.getDuration()));
                ((LogViewHolder)holder).cost.setText(""+log.getCost()/100.0);
                ((LogViewHolder)holder).tutorName.setText(log.getTutor().getName());
                ((LogViewHolder)holder).sessionTime.setText(TimeUtils.getHourAndMinByUnixtime(log.getCreated()));
                // A null or empty avatar URL uses the default image; otherwise it doubles as the
                // loading placeholder.
                if (log.getTutor().getAvatar()!=null&&!log.getTutor().getAvatar().isEmpty()) {
                    Picasso.with(mContext).load(log.getTutor().getAvatar()).placeholder(R.drawable.ic_default_user_avatar).into(((LogViewHolder) holder).avatar);
                }else{
                    ((LogViewHolder) holder).avatar.setImageResource(R.drawable.ic_default_user_avatar);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return callLogs.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Only a raw type of 1 gives a title; every other value, unknown ones included, renders as
        // a log row.
        return (callLogs.get(position).getType()==1) ?
                TYPE_TITLE : TYPE_CONTENT_NORMAL;
    }

    /**
     * 日期分组的标题
     */
    class TitleViewHolder extends RecyclerView.ViewHolder{
        TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView)itemView.findViewById(R.id.header_month_tv);
        }
    }
    /**
     * Holds the practice-history row's views, found once when the holder is created.
     */
    class LogViewHolder extends RecyclerView.ViewHolder{
        TextView tutorName;
        TextView sessionTime;
        LabelView cost;
        LabelView duration;
        BezelImageView avatar;
        public LogViewHolder(View itemView) {
            super(itemView);
            tutorName = (TextView)itemView.findViewById(R.id.item_practice_history_tutor_name);
            sessionTime = (TextView)itemView.findViewById(R.id.item_practice_history_time);
            cost = (LabelView)itemView.findViewById(R.id.item_practice_history_price);
            duration = (LabelView)itemView.findViewById(R.id.item_practice_history_duration_time);
            avatar = (BezelImageView) itemView.findViewById(R.id.item_practice_history_avatar);
        }
    }
}
