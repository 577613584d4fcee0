/*
 * The view contract through which the presenter delivers the loaded appointment list to the
 * screen.
 */
package com.bravador.tictalk.account.appointment.ui.view;

import com.bravador.tictalk.account.appointment.model.AppointmentData;
import com.bravador.tictalk.base.ui.LoadingView;

import java.util.List;

public interface AppointmentRecordView extends LoadingView {
    void notifyListData(List<AppointmentData> datas);
}
