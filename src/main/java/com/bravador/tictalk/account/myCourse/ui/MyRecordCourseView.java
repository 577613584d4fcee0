/*
 * View callback through which a presenter sends a page of purchased recorded courses and the
 * paging totals.
 */
package com.bravador.tictalk.account.myCourse.ui;

import com.bravador.tictalk.account.myCourse.model.MyCourseBill;
import com.bravador.tictalk.base.ui.LoadingView;

import java.util.List;

public interface MyRecordCourseView extends LoadingView {
    void notifyListData(List<MyCourseBill> list, int currentPage, int pages);
}
