/*
 * Binds schedule slots to buttons, one per item, in a RecyclerView. Slots starting less than three
 * hours from now are hidden. The rest show their time and a background chosen by who holds them,
 * and clicks are forwarded to the OnItemClickListener together with the whole list.
 */
package com.bravador.tictalk.tutor.schedule.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.common.TimeUtils;
import com.bravador.tictalk.tutor.schedule.model.Schedule;

import java.util.List;

public class ScheduleListAdapter extends RecyclerView.Adapter<ScheduleListAdapter.AppointmentHolderView> {

    /**
     * Kept by reference, not copied. The owner changes this list in place and then calls
     * notifyDataSetChanged.
     */
    private  List<Schedule> datas;
    private  OnItemClickListener onItemClickListener;//条目点击接口

    public ScheduleListAdapter(List<Schedule> datas) {
        this.datas = datas;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public AppointmentHolderView onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appointment_list,parent,false);

        return  new AppointmentHolderView(view);
    }

    @Override
    public void onBindViewHolder(final AppointmentHolderView holder, final int position) {

        // Holders are recycled, so a button hidden for an earlier item must be made visible again
        // before binding.
        holder.button.setVisibility(View.VISIBLE);
        //如果当前时间在不能上课时间段内,隐藏掉时间按钮
        if(isScheduleInThreeHour(datas.get(position).getSchedule())) {
            holder.button.setVisibility(View.GONE);
            // Returning early leaves the hidden button's old text and listener in place, but it
            // cannot be tapped while GONE.
            return;
        }


        // The slot value plus TimeUtils.getTimeZoneOffset() is what gets formatted for the label.
        holder.button.setText(TimeUtils.convertScheduleTimeToUTC(datas.get(position).getSchedule() + TimeUtils.getTimeZoneOffset()));

        updateButtonBg(holder.button, datas.get(position).isSelfOccupied(), datas.get(position).isOccupied());

        holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onItemClickListener must be set before any click. The holder's current
                    // adapter position is passed on.
                    int currentPosition = holder.getAdapterPosition();
                    // The holder may be mid-removal or awaiting layout; its adapter position is
                    // then NO_POSITION and the click is dropped.
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    onItemClickListener.onItemClick(v,currentPosition,datas);
                }
            });
    }

    private boolean isScheduleInThreeHour(long schedule){
        // Uses a strict less-than, so a slot exactly 3 * TIME_HOUR ahead is not hidden.
        return schedule - TimeUtils.getCurrentTimeSec() < TimeUtils.TIME_HOUR * 3;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnItemClickListener{

        void onItemClick(View view, int position, List<Schedule> datas);
    }

    class AppointmentHolderView extends RecyclerView.ViewHolder{

        Button button;

        public AppointmentHolderView(View itemView) {
            super(itemView);
            button = (Button) itemView.findViewById(R.id.appointment_bt);
        }
    }

    private void  updateButtonBg(Button bt, boolean selfOccupied, boolean occupied){
        // An own booking takes priority over occupied when both flags are set. A free slot gets
        // the white background and the darker text colour.
        if(selfOccupied){
            bt.setBackgroundResource(R.drawable.ic_appointmented_bt_bg);
            bt.setTextColor(bt.getContext().getResources().getColor(R.color.textPrimaryColor));
        }else if(occupied){
            bt.setBackgroundResource(R.drawable.bg_grey_all_radius);
            bt.setTextColor(bt.getContext().getResources().getColor(R.color.textPrimaryColor));
        }else{
            bt.setBackgroundResource(R.drawable.bg_white_all_radius);
            bt.setTextColor(bt.getContext().getResources().getColor(R.color.textPrimaryColorDark));
        }
    }
}
