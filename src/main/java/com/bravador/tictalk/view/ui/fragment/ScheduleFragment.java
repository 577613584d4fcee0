/*
 * Shows a tutor's time slots in a grid and turns a tap on a slot into a make-appointment or
 * cancel-appointment request. The fields are filled from outside: setmPresenter must be called
 * before the fragment stops or a dialog is confirmed, and setTutorId before a confirm.
 * setSchedules needs the hint view and adapter that onCreateView builds, so it must come after it.
 * Confirming a dialog hands the tutor id, the slot, its position and the adapter to the presenter,
 * and the presenter is detached when the fragment stops.
 */
package com.bravador.tictalk.view.ui.fragment;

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
import com.bravador.tictalk.model.Schedule;
import com.bravador.tictalk.presenter.SchedulePresenter;
import com.bravador.tictalk.view.Adapter.ScheduleListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * description This fragment will display tutors schedule.
 */

public class ScheduleFragment extends BaseFragment {

    private View rootView;
    private RecyclerView recyclerView;
    ScheduleListAdapter adapter;
    /**
     * The list passed to the adapter; setSchedules refills this same object in place instead of
     * replacing it.
     */
    private List<Schedule> schedules = new ArrayList<>();
    private TextView noScheduleHintLayout;
    /**
     * Stays 0 until setTutorId is called, and is sent as-is with every appointment request.
     */
    int tutorId;
    SchedulePresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The hint view and RecyclerView are looked up from this inflated root, so rootView must
        // be set before initRecyclerView runs.
        rootView = inflater.inflate(R.layout.fragment_appointment, container, false);

        noScheduleHintLayout = (TextView) rootView.findViewById(R.id.no_schedule_hint);

        initRecyclerView();
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every stop, so the presenter must already be set by then.
        mPresenter.detachView();
    }

    private void initRecyclerView() {
        adapter = new ScheduleListAdapter(schedules);
        adapter.setOnItemClickListener(new ScheduleListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, List<Schedule> data) {

                // A free slot (neither flag set) opens the make dialog, and a slot the user holds
                // opens the cancel dialog. A slot occupied only by someone else matches neither
                // branch, so tapping it does nothing.
                if (!data.get(position).isOccupied() && !data.get(position).isSelfOccupied()) {
                    // Present make appointment dialog.
                    showMakeAppointmentDialog(view, position, data.get(position));
                } else if (data.get(position).isSelfOccupied()) {
                    // Present cancel appointment dialog.
                    showCancelAppointmentDialog(view, position, data.get(position));
                }
            }
        });

        recyclerView = (RecyclerView) rootView.findViewById(R.id.appointment_rv);
        recyclerView.setAdapter(adapter);
        // The span count of 3 lays the slots out three per row, so 7 slots fill rows of 3, 3 and
        // 1.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    public void setSchedules(List<Schedule> schedules) {
        // Null or empty input empties the current list and shows the hint. Non-empty input
        // hides the hint again.
        this.schedules.clear();
        // Null and an empty list both take the hint branch. For example, 5 slots fill the list and
        // hide the hint, while null leaves the list empty and shows the hint.
        if (schedules != null && schedules.size() != 0) {
            this.schedules.addAll(schedules);
            noScheduleHintLayout.setVisibility(View.GONE);
        } else {
            showNoScheduleHint();
        }
        // Runs in both branches, so clearing to an empty list also refreshes the grid.
        adapter.notifyDataSetChanged();
    }

    /**
     * Show cancel appointment dialog.
     * @param view selected view.
     * @param position where user click.
     * @param schedule schedule.
     */
    final void showCancelAppointmentDialog(final View view, final int position, final Schedule schedule) {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.tutor_filter)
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
                        // The dialog leaves the list unchanged; the position and adapter are
                        // passed so the presenter can update that row.
                        mPresenter.cancelAppointment(tutorId, schedule.getSchedule(),
                                schedule, position, adapter);
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Present appointment rule dialog.
     */
    final void showMakeAppointmentDialog(final View view, final int position, final Schedule schedule) {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.tutor_filter)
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
                        // The same arguments as the cancel request, here sent to book the free
                        // slot the user tapped.
                        mPresenter.makeAppointment(tutorId, schedule.getSchedule(),
                                schedule, position, adapter);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Show no schedule hint.
     */
    private void showNoScheduleHint() {
        noScheduleHintLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Set presenter of fragment.
     * @param mPresenter schedule presenter.
     */
    public void setmPresenter(SchedulePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * Set tutor id.
     * @param tutorId tutor id.
     */
    public void setTutorId(int tutorId) {
        this.tutorId = tutorId;
    }
}
