/*
 * Displays one day's schedule slots in a three-column grid and turns taps into appointment
 * requests. The activity injects the presenter and tutor id and pushes data through setSchedules.
 * That method copies into the schedules list, which ScheduleListAdapter holds by reference, and
 * then refreshes the adapter. A tap on a free slot opens a booking dialog, a tap on the user's own
 * booking opens a cancel dialog, and a slot held by someone else does nothing. Confirming either
 * dialog hands the slot, its position and the adapter to the presenter.
 */
package com.bravador.tictalk.tutor.schedule.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.common.TimeUtils;
import com.bravador.tictalk.base.ui.BaseFragment;
import com.bravador.tictalk.tutor.schedule.model.Schedule;
import com.bravador.tictalk.tutor.schedule.presenter.SchedulePresenter;

import java.util.ArrayList;
import java.util.List;

public class ScheduleFragment extends BaseFragment{

    private ScheduleListAdapter adapter;
    /**
     * Shared with the adapter, which keeps this same list object. It must be changed in place with
     * clear and addAll, never reassigned.
     */
    private List<Schedule> schedules = new ArrayList<>();
    private RecyclerView recyclerView;
    private View rootView;
    private TextView noScheduleHintLayout;

    private  SchedulePresenter mPresenter;
    private int tutorId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_appointment,container,false);
        noScheduleHintLayout = (TextView) rootView.findViewById(R.id.no_schedule_hint);
        initRecyclerView();
        return rootView;
    }

    private void initRecyclerView() {
        adapter = new ScheduleListAdapter(schedules);
        adapter.setOnItemClickListener(new ScheduleListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, List<Schedule> datas) {
                // Slots held by another user fall through both branches, so the tap is ignored.
                if(datas.get(position).isOccupied() || datas.get(position).isSelfOccupied()) {
                    if(datas.get(position).isSelfOccupied())
                        showCancelAppointmentDialog(view,position,datas.get(position));
                }else
                    showMakeAppointmentDialog(view,position,datas.get(position));
            }
        });

        recyclerView = (RecyclerView) rootView.findViewById(R.id.appointment_rv);
        recyclerView.setAdapter(adapter);
        // Three slots per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);

        recyclerView.setLayoutManager(gridLayoutManager);
    }

    public void setSchedules(List<Schedule> datas){

        // When no slot lies more than three hours ahead, the hint is shown and the previous list
        // is left in place. For example, if every slot starts within the next two hours, the check
        // returns true and nothing below runs.
        if(checkNoAvailableSchedule(datas))
            return;

        if(datas == null || datas.size() == 0)
            return;
        // Copies into the existing list instead of replacing it, so the adapter, which holds this
        // list, sees the new items once notified.
        this.schedules.clear();
        this.schedules.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    public void setmPresenter(SchedulePresenter presenter){
        this.mPresenter = presenter;
    }

    public void setTutorId(int tutorId){
        this.tutorId = tutorId;
    }

    private void showMakeAppointmentDialog(View view, int position, Schedule data) {
        new AlertDialog.Builder(getContext()).setTitle(R.string.tutor_filter)
                .setMessage(R.string.appointment_rule)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The booking is sent with the slot's schedule value and this fragment's
                        // tutor id. The position and the adapter go along with it.
                        mPresenter.makeAppointment(tutorId,data.getSchedule(), data, position, adapter);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 没有三小时以后的可预约时间时,显示提示
     * @param disableAppointment
     */
     private boolean checkNoAvailableSchedule(List<Schedule>disableAppointment){
        // Starts as true, so an empty list counts as having no available slot and shows the hint.
        boolean noSchedule = true;
        for(Schedule schedule : disableAppointment){
            // A slot counts only when its value is strictly more than 3 * TimeUtils.TIME_HOUR past
            // TimeUtils.getCurrentTimeSec(). A slot exactly three hours ahead does not count.
            if (schedule.getSchedule() - TimeUtils.getCurrentTimeSec() > TimeUtils.TIME_HOUR * 3){
                noSchedule = false;
                break;
            }
        }
        if(noSchedule)
            noScheduleHintLayout.setVisibility(View.VISIBLE);
        else
            noScheduleHintLayout.setVisibility(View.GONE);
        return noSchedule;
    }

    private void showCancelAppointmentDialog(View view, int position, Schedule data){

        new AlertDialog.Builder(getContext()).setTitle(R.string.cancel_appointment)
                .setMessage(R.string.confirm_cancel_appointment)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.cancelAppointment(tutorId,data.getSchedule(), data,position,adapter);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void startTransaction() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is injected and may not have been set. When present, it is the activity's
        // shared instance, which the activity also detaches in onStop.
        if(mPresenter != null)
            mPresenter.detachView();
    }
}
