package com.bravador.tictalk.course.oneToOneCourse.lessonList.model;

/**
 * What a slide of the tops pager shows: id, cover and title. Lesson and course tops extend it.
 */
public class BaseTop {
    int id;
    String cover;
    String title;

    public int getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }
}
