/*
 * Declares the callbacks a tutor-detail screen receives: the tutor's base record, its tags, and
 * its course and lesson lists, on top of the loading behaviour inherited from LoadingView.
 */
package com.bravador.tictalk.tutor.tutorDetail.ui.view;

import com.bravador.tictalk.base.ui.LoadingView;
import com.bravador.tictalk.tutor.tutorDetail.Tag;
import com.bravador.tictalk.tutor.tutorDetail.model.Course;
import com.bravador.tictalk.tutor.tutorDetail.model.Lesson;
import com.bravador.tictalk.tutor.tutorDetail.model.TutorDetail;

import java.util.List;

public interface TutorDetailView extends LoadingView {
    void setBaseData(TutorDetail tutorDetail);

    void setTagData(List<Tag> tagList);

    void notifyCoursesList(List<Course> coursesList);

    void notifyLessonsList(List<Lesson> lessonsList);
}
