/*
 * Contract for loading a tutor's schedule and booking or cancelling one slot; the Schedule, its
 * list position and the adapter let the implementation refresh that row in place.
 */
package com.bravador.tictalk.presenter;

import com.bravador.tictalk.model.Schedule;
import com.bravador.tictalk.view.Adapter.ScheduleListAdapter;

public interface SchedulePresenter extends Presenter {

    void getSchedules(int tutorId);
    void makeAppointment(int tutorId, int scheduleId, Schedule schedule, int position, ScheduleListAdapter adapter);
    void cancelAppointment(int tutorId, int scheduleId, Schedule schedule, int position, ScheduleListAdapter adapter);
}
