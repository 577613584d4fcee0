/*
 * Screen contract with loading state that receives appointment records as one list.
 */
package com.bravador.tictalk.view.view;

import com.bravador.tictalk.model.AppointmentData;

import java.util.List;

public interface AppointmentRecordView extends LoadingView {
    void notifyListData(List<AppointmentData> response);
}
