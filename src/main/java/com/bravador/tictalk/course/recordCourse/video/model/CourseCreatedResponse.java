package com.bravador.tictalk.course.recordCourse.video.model;

import com.bravador.tictalk.base.http.BaseResponse;

/**
 * Answer to a new comment: the comment as stored, with its id.
 */
public class CourseCreatedResponse extends BaseResponse {
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        Comment comment;

        public Comment getComment() {
            return comment;
        }
    }
}
