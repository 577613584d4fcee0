/*
 * Screen contract for the recorded course list: besides the loading states it inherits from
 * LoadingView, it receives one page of courses with its page counts, and the top entries with
 * their categories.
 */
package com.bravador.tictalk.course.recordCourse.courseList.ui;

import com.bravador.tictalk.base.ui.LoadingView;
import com.bravador.tictalk.course.recordCourse.courseList.http.CourseTopsResponse;
import com.bravador.tictalk.course.recordCourse.courseList.model.Course;

import java.util.List;

public interface CourseListView extends LoadingView {

    void notifyListData(List<Course> list, int currentPage, int pages);

    void notifyCourseTops(List<CourseTopsResponse.Top> topList, List<CourseTopsResponse.Category> categoryList);
}
