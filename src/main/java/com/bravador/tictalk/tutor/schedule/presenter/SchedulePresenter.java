/*
 * Presenter contract for loading a tutor's schedule slots and for booking or cancelling one slot.
 * The booking calls also take the slot, its adapter position and the adapter, so the row can be
 * redrawn in place.
 */
package com.bravador.tictalk.tutor.schedule.presenter;

import com.bravador.tictalk.base.presenter.Presenter;
import com.bravador.tictalk.tutor.schedule.model.Schedule;
import com.bravador.tictalk.tutor.schedule.ui.ScheduleListAdapter;

public interface SchedulePresenter extends Presenter {
    void getSchedules(int tutorId);
    void makeAppointment(int tutorId, long time, Schedule schedule, int pos, ScheduleListAdapter adapter);
    void cancelAppointment(int tutorId, long time, Schedule schedule, int pos, ScheduleListAdapter adapter);
}
