package com.bravador.tictalk.account.sessionLog.ui.view;

import com.bravador.tictalk.account.sessionLog.model.CallLog;
import com.bravador.tictalk.base.ui.LoadingView;

import java.util.List;

/**
 * Call log screen; current page and page count arrive together with the list.
 */
public interface CallLogsView extends LoadingView {
    void notifyListData(List<CallLog> callLogs, int currentPage, int pages);
}
