/*
 * Holds the parsed fans-list reply. The status is read from BaseResponse, and Data carries the
 * page of tutors plus its Pagination. FansListPresenterImpl reads both through getData().
 */
package com.bravador.tictalk.tutor.fans.http;

import com.bravador.tictalk.base.http.BaseResponse;
import com.bravador.tictalk.base.http.Pagination;
import com.bravador.tictalk.tutor.tutorList.model.TutorSimpleEntity;

import java.util.List;

public class FansListResponse extends BaseResponse {

    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * This is an inner, non-static class, so each instance is tied to an enclosing response.
     */
    public class Data {
        Pagination pagination;
        List<TutorSimpleEntity> tutors;

        public Pagination getPagination() {
            return pagination;
        }

        public void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }

        public List<TutorSimpleEntity> getTutors() {
            return tutors;
        }

        public void setTutors(List<TutorSimpleEntity> tutors) {
            this.tutors = tutors;
        }
    }
}
