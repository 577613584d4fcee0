/*
 * Carries the recorded-course header data: Data holds the top courses for the sliding pager and a
 * flat list of categories. Category has a public constructor so an entry can be built in code, as
 * CourseListFragment does for the all entry with id 0.
 */
package com.bravador.tictalk.course.recordCourse.courseList.http;

import com.bravador.tictalk.base.http.BaseResponse;
import com.bravador.tictalk.course.oneToOneCourse.lessonList.model.BaseTop;

import java.util.List;

/**
 * Top courses for the sliding pager and the course categories.
 */
public class CourseTopsResponse extends BaseResponse {
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        List<Top> tops;
        List<Category> categories;

        public List<Top> getTops() {
            return tops;
        }

        public List<Category> getCategories() {
            return categories;
        }
    }

    /**
     * A top course: id, cover and title.
     */
    public static class Top extends BaseTop {
    }

    /**
     * Unlike the lesson categories, it has no children and is not Parcelable.
     */
    public static class Category {
        int id;
        String category;

        public Category(int id, String category) {
            this.id = id;
            this.category = category;
        }

        public int getId() {
            return id;
        }

        public String getCategory() {
            return category;
        }
    }
}
