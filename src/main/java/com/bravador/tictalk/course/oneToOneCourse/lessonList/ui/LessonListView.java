/*
 * Callbacks through which the lesson list presenter hands its results to the screen.
 */
package com.bravador.tictalk.course.oneToOneCourse.lessonList.ui;

import com.bravador.tictalk.base.ui.LoadingView;
import com.bravador.tictalk.course.oneToOneCourse.lessonList.http.LessonTopsResponse;
import com.bravador.tictalk.course.oneToOneCourse.lessonList.model.Lesson;

import java.util.List;

public interface LessonListView extends LoadingView {

    /**
     * Receives one page of lessons together with its page number and the total page count.
     */
    void notifyListData(List<Lesson> list, int currentPage, int pages);

    void notifyListTops(List<LessonTopsResponse.TopLesson> topList, List<LessonTopsResponse.Category> categoryList);
}
