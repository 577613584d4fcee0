/*
 * Presenter contract: request one page of call logs, and turn a page of logs into a list with day
 * headers.
 */
package com.bravador.tictalk.account.sessionLog.presenter;

import com.bravador.tictalk.account.sessionLog.model.CallLog;
import com.bravador.tictalk.base.presenter.Presenter;

import java.util.List;

public interface CallLogsPresenter extends Presenter {
    void getLogsData(int page);

    List<CallLog> initCallLog(List<CallLog> callLogs);
}
