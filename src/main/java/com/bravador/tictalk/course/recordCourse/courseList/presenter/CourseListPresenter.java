/*
 * Contract for presenters that page through courses and load the list page's header data.
 */
package com.bravador.tictalk.course.recordCourse.courseList.presenter;

import com.bravador.tictalk.base.presenter.Presenter;

public interface CourseListPresenter extends Presenter {

    void getCourseList(int page, int pageSize);
    void getCourseTops(); //获取视频列表页面顶部的top和分类
}
