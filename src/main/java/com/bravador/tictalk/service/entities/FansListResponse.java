/*
 * Response shape for the followed-tutors list: a Status whose data object holds pagination and one
 * page of TutorSimpleEntity items.
 */
package com.bravador.tictalk.service.entities;

import com.bravador.tictalk.model.TutorSimpleEntity;

import java.util.List;

public class FansListResponse extends Status {
    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Both getters return the stored references themselves, so a caller that edits the returned
     * list changes this object.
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
