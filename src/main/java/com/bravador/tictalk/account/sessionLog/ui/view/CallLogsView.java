package com.bravador.tictalk.view.view;

import com.bravador.tictalk.model.CallLog;

import java.util.List;

/**
 * Call log screen; current page and page count are set separately from the list.
 */
public interface CallLogsView extends LoadingView {
    void notifyListData(List<CallLog> callLogs);

    void setCurrentPage(int current_page);

    void setPageCount(int page_count);
}
