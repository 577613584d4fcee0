/*
 * Holds one page of a course's comments: getData returns Data with its own Pagination and the
 * comments on this page.
 */
package com.bravador.tictalk.course.recordCourse.video.model;

import com.bravador.tictalk.base.http.BaseResponse;

import java.util.List;

/**
 * One page of a course's comments.
 */
public class CommentsListResponse extends BaseResponse {
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * This is the Pagination class nested below, not the base.http.Pagination that the lesson
         * and course list responses use.
         */
        Pagination pagination;
        List<Comment> comments;

        public Pagination getPagination() {
            return pagination;
        }

        public List<Comment> getComments() {
            return comments;
        }
    }

    /**
     * Read with the JSON key names, current_page and pages.
     */
    public class Pagination {
        int current_page;
        int pages;

        public int getCurrent_page() {
            return current_page;
        }

        public int getPages() {
            return pages;
        }
    }
}
