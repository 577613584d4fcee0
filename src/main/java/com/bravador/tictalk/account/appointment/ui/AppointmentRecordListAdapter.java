/*
 * Renders a flat list of AppointmentData, where each item's own type picks a date header row, a
 * record row with a countdown, or a plain record row. A header row shows the date of the item
 * after it. A record row shows the tutor's name, time and avatar, opens the tutor detail screen on
 * tap, and offers a cancel button. Confirming the cancel dialog sends the tutor id and schedule to
 * the presenter and removes the row from the shared list. It also removes the date header above it
 * when that row was the only one for its day. The list belongs to the activity and is changed in
 * place here.
 */
package com.bravador.tictalk.account.appointment.ui;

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
import com.bravador.tictalk.account.appointment.model.AppointmentData;
import com.bravador.tictalk.account.appointment.presenter.AppointmentRecordPresenter;
import com.bravador.tictalk.base.common.TimeUtils;
import com.bravador.tictalk.tutor.tutorDetail.ui.TutorDetailActivity;

import java.util.List;

public class AppointmentRecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The activity's own list object, so removals made here also change the activity's data.
     */
    private List<AppointmentData> datas;
    private AppointmentRecordPresenter mPresenter;

    /**
     * These codes are compared with AppointmentData.getType(). Any code other than TYPE_TITLE gets
     * the record layout, but onBindViewHolder only binds these three values.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CONTENT_COUNT_DOWN = 2;
    public static final int TYPE_CONTENT_NORMAL = 3;

    public AppointmentRecordListAdapter(List<AppointmentData> datas, AppointmentRecordPresenter presenter) {
        this.datas = datas;
        this.mPresenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_list_header, parent, false);
            holder = new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appointment_record, parent, false);
            holder = new RecordViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_TITLE:
                TitleViewHolder title = (TitleViewHolder) holder;
                // The header shows the date of the next item, using its schedule shifted by the
                // time zone offset. A header must therefore never be the last item, or position+1
                // is out of range.
                title.title.setText(TimeUtils.getDateByUnixtime(datas.get(position+1).getSchedule()+ TimeUtils.getTimeZoneOffset()));
                break;
            case TYPE_CONTENT_COUNT_DOWN:
                final RecordViewHolder countDownViewHolder = (RecordViewHolder) holder;
                countDownViewHolder.name.setText(datas.get(position).getTutor().getName());
                countDownViewHolder.time.setText(TimeUtils.convertScheduleTimeToUTC(datas.get(position).getSchedule()+ TimeUtils.getTimeZoneOffset()));
                if (!datas.get(position).getTutor().getAvatar().isEmpty()) {
                    Picasso.with(countDownViewHolder.avatar.getContext()).
                            load(datas.get(position).getTutor().getAvatar()).into(countDownViewHolder.avatar);
                } else {
                    // With no avatar URL, any pending load into this recycled view is cancelled
                    // first, so an earlier row's image cannot arrive late over the default
                    // picture.
                    Picasso.with(countDownViewHolder.avatar.getContext()).cancelRequest(countDownViewHolder.avatar);
                    countDownViewHolder.avatar.setImageResource(R.drawable.default_user_avatar);
                }
                // Current Unix time in whole seconds, turned into an int by way of its decimal
                // string.
                int now = Integer.parseInt(System.currentTimeMillis() / 1000 + "");
                // The offset is added to both sides and cancels out, so the shown value is
                // schedule minus now in seconds. For example, a schedule 5400 s ahead passes 5400
                // to convertDurationToHHMM.
                countDownViewHolder.countDownTime.setText(TimeUtils.convertDurationToHHMM(datas.get(position).getSchedule()+TimeUtils.getTimeZoneOffset()-(now+TimeUtils.getTimeZoneOffset())));
                countDownViewHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read from the holder at click time, and the dialog
                        // removes the item at that index.
                        int current = countDownViewHolder.getAdapterPosition();
                        if (current != RecyclerView.NO_POSITION) {
                            showCancelDialog(v.getContext(),current);
                        }
                    }
                });

                countDownViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(countDownViewHolder.rootView.getContext(), TutorDetailActivity.class);
                        // The position is read when the tap happens, so rows removed since binding
                        // do not shift which tutor id is sent.
                        intent.putExtra("id", datas.get(countDownViewHolder.getAdapterPosition()).getTutor().getId());
                        countDownViewHolder.rootView.getContext().startActivity(intent);
                    }
                });
                break;
            case TYPE_CONTENT_NORMAL:
                final RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
                recordViewHolder.name.setText(datas.get(position).getTutor().getName());
                recordViewHolder.time.setText(TimeUtils.convertScheduleTimeToUTC(datas.get(position).getSchedule()+ TimeUtils.getTimeZoneOffset()));
                if (!datas.get(position).getTutor().getAvatar().isEmpty()) {
                    Picasso.with(recordViewHolder.avatar.getContext()).
                            load(datas.get(position).getTutor().getAvatar()).into(recordViewHolder.avatar);
                } else {
                    Picasso.with(recordViewHolder.avatar.getContext()).cancelRequest(recordViewHolder.avatar);
                    recordViewHolder.avatar.setImageResource(R.drawable.default_user_avatar);
                }
                // Plain rows share the countdown layout and only hide its countdown views.
                recordViewHolder.countDownTitle.setVisibility(View.GONE);
                recordViewHolder.countDownTime.setVisibility(View.GONE);

                recordViewHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int current = recordViewHolder.getAdapterPosition();
                        if (current != RecyclerView.NO_POSITION) {
                            showCancelDialog(v.getContext(),current);
                        }
                    }
                });

                recordViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(recordViewHolder.rootView.getContext(), TutorDetailActivity.class);
                        intent.putExtra("id", datas.get(recordViewHolder.getAdapterPosition()).getTutor().getId());
                        recordViewHolder.rootView.getContext().startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count includes header rows, since headers are items in the same list.
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the data item itself, so header rows must exist as entries in
        // datas.
        return datas.get(position).getType();
    }

    class RecordViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView name;
        TextView time;
        TextView countDownTime;
        TextView countDownTitle;
        Button cancelButton;
        RelativeLayout rootView;

        public RecordViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.item_appointment_avatar);
            name = (TextView) itemView.findViewById(R.id.item_appointment_name);
            time = (TextView) itemView.findViewById(R.id.item_appointment_time);
            countDownTime = (TextView) itemView.findViewById(R.id.item_appointment_count_down_time);
            countDownTitle = (TextView) itemView.findViewById(R.id.item_appointment_count_down_title);
            cancelButton = (Button) itemView.findViewById(R.id.cancel_button);
            rootView = (RelativeLayout) itemView.findViewById(R.id.root_view);
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.header_month_tv);
        }
    }

    private void showCancelDialog(Context context, final int position){
        // The item is captured when the dialog opens, so the presenter receives that item's tutor
        // id and schedule.
        final AppointmentData data = datas.get(position);
        new AlertDialog.Builder(context)
                .setTitle(R.string.cancel_appointment)
                .setMessage(R.string.confirm_cancel_appointment)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row is removed locally in the same click, without waiting on any
                        // result from cancelAppointment.
                        mPresenter.cancelAppointment(data.getTutor().getId(),data.getSchedule());
                        if(isNeedToRemoveTitle(position)){
                            // The record is removed before its header so that position-1 still
                            // points at the header. For header 3 and record 4, remove(4) runs and
                            // then remove(3).
                            datas.remove(position);
                            datas.remove(position-1);
                            // Both branches report the same two rows. At position 2 they are
                            // reported one at a time, record first. Any other position reports
                            // them as one range of two rows starting at the header.
                            if(position == 2){
                                notifyItemRemoved(position);
                                notifyItemRemoved(position-1);
                            }else{
                                notifyItemRangeRemoved(position-1,2);
                            }
                        }else{
                            datas.remove(position);
                            // The header stays because other rows of the same day still sit under
                            // it.
                            notifyItemRemoved(position);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Returns true when the row at position is the only one under its header. That means the item
     * before it is a TITLE and either the next item falls on another local day or nothing follows.
     * For [title, A(day 1), title, B(day 2)], position 1 is true. Position must be at least 1,
     * since position-1 is read.
     */
    private boolean isNeedToRemoveTitle(int position){
        if(datas.size()>(position+1) && !TimeUtils.isSameDay(datas.get(position).getSchedule()+TimeUtils.getTimeZoneOffset(),
                datas.get(position+1).getSchedule()+TimeUtils.getTimeZoneOffset()) && datas.get(position-1).getType() == TYPE_TITLE){
            return true;
        }else if (datas.size()<=(position+1) && datas.get(position-1).getType() == TYPE_TITLE){
            return true;
        }else {
            return false;
        }
    }
}
