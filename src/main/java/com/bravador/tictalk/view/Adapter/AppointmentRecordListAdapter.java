/*
 * Shows a flat list of appointment records in a RecyclerView, with date title rows mixed in among
 * the record rows, and each entry's getType() choosing its row kind. onCreateViewHolder inflates a
 * header layout for titles and one record layout for both record kinds, and onBindViewHolder fills
 * them in. A title row shows the date of the entry just after it. A record's cancel button opens a
 * confirm dialog, asks the presenter to cancel, then removes the record from the shared list, and
 * its title too if it was the only record under it, and notifies the adapter of the removed rows.
 */
package com.bravador.tictalk.view.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.bravador.tictalk.R;
import com.bravador.tictalk.common.TimeUtils;
import com.bravador.tictalk.model.AppointmentData;
import com.bravador.tictalk.presenter.AppointmentRecordPresenter;
import com.bravador.tictalk.view.ui.activity.TutorDetailActivity;

import java.util.List;

public class AppointmentRecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * These values are compared directly with AppointmentData.getType(), because getItemViewType
     * returns that value unchanged.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CONTENT_COUNT_DOWN = 2;
    public static final int TYPE_CONTENT_NORMAL = 3;
    /**
     * The caller's list object itself, edited in place by showCancelDialog, so the caller sees
     * every removal.
     */
    List<AppointmentData> datas;
    /**
     * Only used to send the cancel request once the user confirms.
     */
    AppointmentRecordPresenter mPresenter;
    public AppointmentRecordListAdapter(List<AppointmentData> datas,AppointmentRecordPresenter presenter){
        this.datas  = datas;
        this.mPresenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View mView;
        // Both record kinds share one layout, so the RecordViewHolder casts in onBindViewHolder
        // depend on every type being one of the three constants.
        if (viewType==TYPE_TITLE){
            mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_list_header,parent,false);
            viewHolder = new TitleViewHolder(mView);
        }else{
            mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appointment_record,parent,false);
            viewHolder = new RecordViewHolder(mView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)){
            // A title has no date of its own and formats the schedule of the next entry, so a
            // title must never be the last entry.
            case TYPE_TITLE:
                ((AppointmentRecordListAdapter.TitleViewHolder)holder).title.setText
                        (TimeUtils.getDateByUnixtime(datas.get(position+1).getSchedule()+ TimeUtils.getTimeZoneOffset()));
                break;
            case TYPE_CONTENT_COUNT_DOWN:

                final   RecordViewHolder recordViewHolder  = ((RecordViewHolder)holder);
                recordViewHolder.name.setText(datas.get(position).getTutor().getName());
                // The schedule is a Unix time in seconds, shifted by the local time-zone offset
                // before it is formatted.
                recordViewHolder.time.setText(TimeUtils.convertScheduleTimeToUTC(datas.get(position).getSchedule()+ TimeUtils.getTimeZoneOffset()));
                // The avatar URL is expected to be non-null here; an empty one falls back to the
                // bundled default image.
                if (!datas.get(position).getTutor().getAvatar().isEmpty()){
                    Picasso.with(recordViewHolder.avatar.getContext()).load(datas.get(position).getTutor().getAvatar()).into(recordViewHolder.avatar);
                }else{
                    recordViewHolder.avatar.setImageResource(R.drawable.ic_default_user_avatar);
                }
                // The current time in whole seconds, kept as an int to match getSchedule().
                int nowUnixTime  =   Integer.parseInt("" + System.currentTimeMillis()/1000);
                // The offset is added to both sides, so it cancels out: schedule 10,000 and now
                // 6,400 give 3,600 seconds left.
                recordViewHolder.countDownTime.setText(TimeUtils.convertDurationToHHMM(datas.get(position).getSchedule()+TimeUtils.getTimeZoneOffset()-(nowUnixTime +TimeUtils.getTimeZoneOffset())));
                recordViewHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not captured at bind time, because
                        // earlier removals shift rows without rebinding them; NO_POSITION, given
                        // while a change is pending, is ignored.
                        int currentPosition = recordViewHolder.getAdapterPosition();
                        if (currentPosition != RecyclerView.NO_POSITION) showCancelDialog(v.getContext(),currentPosition);
                    }
                });
                // Tapping the row opens the tutor's detail screen, passing the tutor id under the
                // "id" extra.
                recordViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(recordViewHolder.rootView.getContext(),TutorDetailActivity.class);
                        intent.putExtra("id",datas.get(recordViewHolder.getAdapterPosition()).getTutor().getId());
                        recordViewHolder.rootView.getContext().startActivity(intent);
                    }
                });

                break;
            case TYPE_CONTENT_NORMAL:
                // Same binding as the countdown row, except that the countdown views are hidden.
                final  RecordViewHolder recordViewHolder2  = ((RecordViewHolder)holder);
                recordViewHolder2.name.setText(datas.get(position).getTutor().getName());
                recordViewHolder2.time.setText(TimeUtils.convertScheduleTimeToUTC(datas.get(position).getSchedule()+ TimeUtils.getTimeZoneOffset()));
                if (!datas.get(position).getTutor().getAvatar().isEmpty()){
                    Picasso.with(recordViewHolder2.avatar.getContext()).load(datas.get(position).getTutor().getAvatar()).into(recordViewHolder2.avatar);
                }else{
                    recordViewHolder2.avatar.setImageResource(R.drawable.ic_default_user_avatar);
                }
                // RecyclerView reuses holders only within one view type, so holders hidden here
                // are never handed to countdown rows.
                recordViewHolder2.countDownTitle.setVisibility(View.GONE);
                recordViewHolder2.countDownTime.setVisibility(View.GONE);
                recordViewHolder2.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int currentPosition = recordViewHolder2.getAdapterPosition();
                        if (currentPosition != RecyclerView.NO_POSITION) showCancelDialog(v.getContext(),currentPosition);
                    }
                });
                recordViewHolder2.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(recordViewHolder2.rootView.getContext(),TutorDetailActivity.class);
                        intent.putExtra("id",datas.get(recordViewHolder2.getAdapterPosition()).getTutor().getId());
                        recordViewHolder2.rootView.getContext().startActivity(intent);
                    }
                });
                break;
        }

    }
    @Override
    public int getItemCount() {
        return datas.size();
    }
    @Override
    public int getItemViewType(int position) {
        // The model's type value is used unchanged as the RecyclerView view type.
        return datas.get(position).getType();
    }
    /**
     * Reuses the month-header layout from the bill list to show a date.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        public TitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView)itemView.findViewById(R.id.header_month_tv);
        }
    }

    /**
     * Holds the record layout's views, looked up once when the holder is created.
     */
    class RecordViewHolder extends RecyclerView.ViewHolder{
        TextView name;
        TextView time;
        ImageView avatar;
        TextView countDownTitle;
        TextView countDownTime;
        Button cancelButton;
        RelativeLayout rootView;

        public RecordViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView)itemView.findViewById(R.id.item_appointment_avatar);
            name = (TextView)itemView.findViewById(R.id.item_appointment_name);
            time = (TextView)itemView.findViewById(R.id.item_appointment_time);
            countDownTime = (TextView)itemView.findViewById(R.id.item_appointment_count_down_time);
            countDownTitle = (TextView) itemView.findViewById(R.id.item_appointment_count_down_title);
            cancelButton = (Button)itemView.findViewById(R.id.cancel_button);
            rootView = (RelativeLayout)itemView.findViewById(R.id.root_view);
        }
    }
    /**
     * The entry is captured when the dialog opens, so the presenter gets that tutor id and
     * schedule even if the list changes before confirmation.
     */
    final void showCancelDialog(Context context, final int position){
        final AppointmentData data =  datas.get(position);
        new AlertDialog.Builder(context).setTitle(R.string.cancel_appointment).setMessage(R.string.confirm_cancel_appointment).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.cancelAppointment(data.getTutor().getId(),data.getSchedule());
                // The removal check runs after the presenter call but before any list change,
                // because it inspects the neighbours of the current position.
                if (isNeedToRemoveTitle(position)){
                    // remove the record together with its date title
                    datas.remove(position);
                    // The record is removed before its title so that position-1 still points at
                    // the title: for [T0, R1, T2, R3], cancelling 3 removes index 3, then index 2.
                    datas.remove(position-1);
                    if (position==2){
                        // The higher row is notified first, so position-1 is still correct after
                        // the first notification.
                        notifyItemRemoved(position);
                        notifyItemRemoved(position-1);
                    }else{
                        // Otherwise the title and the record are reported as one range of two
                        // rows, starting at the title.
                        notifyItemRangeRemoved(position-1,2);
                    }
                }else {
                    // Other records remain under the title, so only this row goes.
                    datas.remove(position);
                    notifyItemRemoved(position);
                }

            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * The date title goes too when this record is the only one under it.
     */
    final boolean isNeedToRemoveTitle(int position){

        // Reads position-1, so position must be at least 1. Case one: a next entry exists, its day
        // differs from this one's, and the entry just before is a title, so this record is alone
        // in its group.
        if (datas.size()>position+1){

            int time1 = datas.get(position).getSchedule();
            int time2 = datas.get(position+1).getSchedule();
            if (!TimeUtils.isSameDay(time1+ TimeUtils.getTimeZoneOffset(),time2+ TimeUtils.getTimeZoneOffset())){
                if (datas.get(position-1).getType()==TYPE_TITLE){
                    return true;
                }
            }
        }
        // Case two: this is the last entry and a title sits directly above it.
        if ((datas.size()<=position+1)&&(datas.get(position-1).getType()==TYPE_TITLE)){
            return true;
        }
        // Otherwise the title still has at least one record from the same day next to this one.
        return false;
    }
}
