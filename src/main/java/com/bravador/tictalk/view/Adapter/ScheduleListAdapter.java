/*
 * Shows schedule slots as buttons. Each button is labeled with a time string from TimeUtils and
 * colored by whether the slot is self-occupied, occupied or free. Taps go to a single
 * OnItemClickListener together with the position and the whole list, so the caller decides what a
 * tap does. The listener has to be set before any button is tapped, because the click handler
 * calls it with no null check.
 */
package com.bravador.tictalk.view.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bravador.tictalk.R;
import com.bravador.tictalk.common.TimeUtils;
import com.bravador.tictalk.model.Schedule;

import java.util.List;

public class ScheduleListAdapter extends RecyclerView.Adapter<ScheduleListAdapter.AppointmentHolderView> {
    /**
     * This may be null until setOnItemClickListener is called, and the getter returns it as is.
     */
    ScheduleListAdapter.OnItemClickListener onItemClickListener;
    List<Schedule> datas;

    public ScheduleListAdapter(List<Schedule> datas) {
        this.datas = datas;
    }

    public ScheduleListAdapter.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(ScheduleListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ScheduleListAdapter.AppointmentHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_appointment_list, parent, false);

        return new ScheduleListAdapter.AppointmentHolderView(view);
    }

    @Override
    public void onBindViewHolder(final ScheduleListAdapter.AppointmentHolderView holder, final int position) {
        // The label is the slot's schedule value plus TimeUtils.getTimeZoneOffset(), then passed
        // to convertScheduleTimeToUTC for display.
        holder.button.setText(TimeUtils.convertScheduleTimeToUTC(datas.get(position).getSchedule()+TimeUtils.getTimeZoneOffset()));
        // Colors are worked out again on every bind, so a recycled button never keeps the
        // background of the slot it showed before.
        updateButtonBg(holder.button,
                datas.get(position).isSelfOccupied(),
                datas.get(position).isOccupied());
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the whole backing list, so it can read or change neighbouring
                // slots, not only the one that was tapped.
                onItemClickListener.onItemClick(v,position,datas);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class AppointmentHolderView extends RecyclerView.ViewHolder {
        Button button;

        public AppointmentHolderView(View itemView) {
            super(itemView);
            button = (Button) itemView.findViewById(R.id.appointment_bt);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, List<Schedule> datas);
    }

    /**
     * The flags are checked in order and self-occupied wins. A slot with both flags true gets the
     * appointment background. A slot with only occupied true is grey. A slot with neither is white
     * and uses the darker text color.
     */
    private void updateButtonBg(Button holder, boolean selfOccupied, boolean occupied) {

        if (selfOccupied) {
            holder.setBackgroundResource(R.drawable.ic_appointmented_bt_bg);
            holder.setTextColor(holder.getContext().getResources().getColor(R.color.textPrimaryColor));
        }else if (occupied) {
            holder.setBackgroundResource(R.drawable.bg_grey_all_radius);
            holder.setTextColor(holder.getContext().getResources().getColor(R.color.textPrimaryColor));
        } else {
            holder.setBackgroundResource(R.drawable.bg_white_all_radius);
            holder.setTextColor(holder.getContext().getResources().getColor(R.color.textPrimaryColorDark));
        }

    }
}
