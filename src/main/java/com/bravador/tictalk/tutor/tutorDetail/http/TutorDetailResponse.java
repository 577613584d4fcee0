package com.bravador.tictalk.service.entities;

import com.bravador.tictalk.model.TeacherRate;
import com.bravador.tictalk.model.TutorDetail;

import java.util.List;

/**
 * Detail payload for one tutor; data is null when the response carries none.
 */
public class TutorDetailResponse extends Status {
    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * tutor and comments come from the matching JSON keys; comments may be null or empty.
     */
    public class Data{
        TutorDetail tutor;

        public TutorDetail getTutor() {
            return tutor;
        }
        public Data() {
        }
        public void setTutor(TutorDetail tutor) {
            this.tutor = tutor;
        }
        List<TeacherRate> comments;

        public List<TeacherRate> getComments() {
            return comments;
        }

        public void setComments(List<TeacherRate> comments) {
            this.comments = comments;
        }
    }
}
