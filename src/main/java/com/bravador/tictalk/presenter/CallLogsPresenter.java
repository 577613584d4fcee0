/*
 * Lets a view load one page of call logs and group logs into day sections.
 */
package com.bravador.tictalk.presenter;

import com.bravador.tictalk.model.CallLog;

import java.util.List;

public interface CallLogsPresenter extends Presenter {
    void getLogsData(int page);

    List<CallLog> initCallLog(List<CallLog> list);
}
