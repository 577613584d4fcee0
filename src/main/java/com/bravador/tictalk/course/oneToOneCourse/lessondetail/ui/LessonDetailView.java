/*
 * Callbacks for lesson detail results: the loaded response, or null on failure, and whether buying
 * succeeded.
 */
package com.bravador.tictalk.course.oneToOneCourse.lessondetail.ui;

import com.bravador.tictalk.course.oneToOneCourse.lessondetail.model.LessonDetailResponse;
import com.bravador.tictalk.tutor.fans.ui.view.FollowView;

public interface LessonDetailView extends FollowView {

    void onDataLoaded(LessonDetailResponse response);

    void onLessonBought(boolean isSuccess);
}
