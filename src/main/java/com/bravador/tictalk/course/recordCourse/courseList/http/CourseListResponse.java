/*
 * Holds one page of recorded courses: getData returns Data, which pairs the pagination for this
 * page with its courses, and any getter returns null for a field the response left unset.
 */
package com.bravador.tictalk.course.recordCourse.courseList.http;

import com.bravador.tictalk.base.http.BaseResponse;
import com.bravador.tictalk.base.http.Pagination;
import com.bravador.tictalk.course.recordCourse.courseList.model.Course;

import java.util.List;

/**
 * One page of recorded courses, under data.courses.
 */
public class CourseListResponse extends BaseResponse {
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        Pagination pagination;
        List<Course> courses;

        public Pagination getPagination() {
            return pagination;
        }

        public List<Course> getCourses() {
            return courses;
        }
    }
}
