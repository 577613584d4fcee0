/*
 * Holds one page of a tutor's ratings, read from the response body. The data field carries both
 * the Pagination and the list of TeacherRate entries. The class has no setters, so both are set
 * from outside.
 */
package com.bravador.tictalk.tutor.rateList.http;

import com.bravador.tictalk.base.http.BaseResponse;
import com.bravador.tictalk.base.http.Pagination;
import com.bravador.tictalk.tutor.rateList.model.TeacherRate;

import java.util.List;

/**
 * One page of a tutor's ratings, under data.comments.
 */
public class CommentListResponse extends BaseResponse {
    /**
     * This is null when the body has no data object, so getData callers must check for null.
     */
    CommentListData data;

    public CommentListData getData() {
        return data;
    }

    public class CommentListData {
        Pagination pagination;
        List<TeacherRate> comments;

        public Pagination getPagination() {
            return pagination;
        }

        public List<TeacherRate> getComments() {
            return comments;
        }
    }
}
