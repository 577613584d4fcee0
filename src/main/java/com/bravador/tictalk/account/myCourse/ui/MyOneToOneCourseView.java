/*
 * View callback through which a presenter sends a page of one-to-one lessons and the paging
 * totals.
 */
package com.bravador.tictalk.account.myCourse.ui;

import com.bravador.tictalk.account.myCourse.model.MyLessonBill;
import com.bravador.tictalk.base.ui.LoadingView;

import java.util.List;

public interface MyOneToOneCourseView extends LoadingView {

    void notifyListData(List<MyLessonBill> list, int currentPage, int pages);
}
