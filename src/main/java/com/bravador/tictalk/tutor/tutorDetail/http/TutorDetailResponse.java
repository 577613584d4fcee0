/*
 * Parsed body of the tutor-detail request: BaseResponse extended with a data object that groups
 * the tutor's profile, rating comments, courses and lessons.
 */
package com.bravador.tictalk.tutor.tutorDetail.http;

import com.bravador.tictalk.base.http.BaseResponse;
import com.bravador.tictalk.tutor.rateList.model.TeacherRate;
import com.bravador.tictalk.tutor.tutorDetail.model.Course;
import com.bravador.tictalk.tutor.tutorDetail.model.Lesson;
import com.bravador.tictalk.tutor.tutorDetail.model.TutorDetail;

import java.util.List;

public class TutorDetailResponse extends BaseResponse {
    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * tutor, comments, courses and lessons come from the matching JSON keys; the lists may be
     * empty.
     */
    public class Data{
        TutorDetail tutor;

        public TutorDetail getTutor() {
            return tutor;
        }
        /**
         * Explicit no-argument constructor; as an inner class, it still needs an enclosing
         * TutorDetailResponse instance.
         */
        public Data() {
        }
        public void setTutor(TutorDetail tutor) {
            this.tutor = tutor;
        }
        List<TeacherRate> comments;

        /**
         * Returns the stored list directly, so changes made through it are seen by every holder of
         * this Data.
         */
        public List<TeacherRate> getComments() {
            return comments;
        }

        public void setComments(List<TeacherRate> comments) {
            this.comments = comments;
        }

        /**
         * Courses and lessons have getters only, and nothing in this class assigns them, so they
         * stay null unless set by reflection.
         */
        List<Course> courses;

        public List<Course> getCourses() {
            return courses;
        }

        List<Lesson> lessons;

        public List<Lesson> getLessons() {
            return lessons;
        }
    }
}
