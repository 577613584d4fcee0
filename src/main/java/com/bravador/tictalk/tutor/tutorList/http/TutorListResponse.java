/*
 * Models the tutor-list reply. BaseResponse supplies the status that TutorListPresenterImpl
 * checks, and this class adds one page of tutor summaries together with their pagination.
 */
package com.bravador.tictalk.tutor.tutorList.http;

import com.bravador.tictalk.base.http.BaseResponse;
import com.bravador.tictalk.base.http.Pagination;
import com.bravador.tictalk.tutor.tutorList.model.TutorSimpleEntity;

import java.util.List;

public class TutorListResponse extends BaseResponse {
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    Data data;

    /**
     * The presenter reads the current page and the page count from pagination and passes tutors to
     * the view alongside them.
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
