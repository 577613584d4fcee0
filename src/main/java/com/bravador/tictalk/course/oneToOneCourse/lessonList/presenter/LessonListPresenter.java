/*
 * Requests for one page of filtered lessons and for the featured lessons with their categories.
 */
package com.bravador.tictalk.course.oneToOneCourse.lessonList.presenter;

import com.bravador.tictalk.base.presenter.Presenter;

public interface LessonListPresenter extends Presenter {
    void getLessonList(int page,int categoryId, int childCategoryId);

    void getLessonTop();
}
