/*
 * Response shape for the filtered tutor search: a Status whose data object pairs Pagination with
 * one page of TutorSimpleEntity items.
 */
package com.bravador.tictalk.service.entities;

import com.bravador.tictalk.model.TutorSimpleEntity;

import java.util.List;

public class TutorListResponse extends Status {
    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Same fields as the followed-list payload but a separate type; the getters hand out stored
     * references, not copies.
     */
    public class Data{

        Pagination pagination;

        public Pagination getPagination() {
            return pagination;
        }

        public void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }
        List<TutorSimpleEntity> tutors;

        public List<TutorSimpleEntity> getTutors() {
            return tutors;
        }

        public void setTutors(List<TutorSimpleEntity> tutors) {
            this.tutors = tutors;
        }
    }
}
