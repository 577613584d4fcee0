/*
 * Wraps a Status around the current Student, reached through a nested data object.
 */
package com.bravador.tictalk.service.entities;

import com.bravador.tictalk.model.Student;

//2. Student profile response
public class UserProfileResponse extends Status {
    UserProfileData data;
    public UserProfileData getData() {
        return data;
    }

    public void setData(UserProfileData data) {
        this.data = data;
    }

    /**
     * Adds one level of nesting, so callers read the student through getData().getStudent().
     */
    public class  UserProfileData{

        Student student;

        public Student getStudent() {
            return student;
        }

        public void setStudent(Student student) {
            this.student = student;
        }
    }
}
