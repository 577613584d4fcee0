/*
 * Declares loading the appointment list and cancelling one appointment by offset and id.
 */
package com.bravador.tictalk.account.appointment.presenter;

import com.bravador.tictalk.base.presenter.Presenter;

public interface AppointmentRecordPresenter extends Presenter {
    public void getListData();

    public void cancelAppointment(int offset, long id);
}
