/*
 * Lets a view load the appointment list and cancel one appointment.
 */
package com.bravador.tictalk.presenter;

public interface AppointmentRecordPresenter extends Presenter{
    void getListData();
    void cancelAppointment(int id, int studentId);
}
