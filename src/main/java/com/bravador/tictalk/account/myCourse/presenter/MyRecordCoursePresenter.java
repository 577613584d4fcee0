/*
 * Contract for the recorded-course list presenter, loading one page at a time.
 */
package com.bravador.tictalk.account.myCourse.presenter;

import com.bravador.tictalk.base.presenter.Presenter;

public interface MyRecordCoursePresenter extends Presenter{

    void getMyRecordCourseList(int currentPage);
}
