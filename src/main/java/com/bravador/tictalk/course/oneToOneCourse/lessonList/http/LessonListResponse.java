/*
 * Holds one page of 1-to-1 lessons: getData returns Data, which pairs the pagination for this page
 * with the lessons on it, and any getter returns null for a field the response left unset.
 */
package com.bravador.tictalk.course.oneToOneCourse.lessonList.http;

import com.bravador.tictalk.base.http.BaseResponse;
import com.bravador.tictalk.base.http.Pagination;
import com.bravador.tictalk.course.oneToOneCourse.lessonList.model.Lesson;

import java.util.List;

/**
 * One page of 1-to-1 lessons, under data.lessons.
 */
public class LessonListResponse extends BaseResponse {
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        Pagination pagination;
        List<Lesson> lessons;

        public Pagination getPagination() {
            return pagination;
        }

        public List<Lesson> getLessons() {
            return lessons;
        }
    }
}
