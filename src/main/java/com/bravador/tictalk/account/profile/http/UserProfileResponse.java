/*
 * Reply to a profile request: the status fields from BaseResponse plus a data object that carries
 * the Student.
 */
package com.bravador.tictalk.account.profile.http;

import com.bravador.tictalk.account.profile.model.Student;
import com.bravador.tictalk.base.http.BaseResponse;

public class UserProfileResponse extends BaseResponse {
    UserProfileData data;

    public UserProfileData getData() {
        return data;
    }

    public void setData(UserProfileData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing UserProfileResponse.
     */
    public class UserProfileData {
        Student student;

        public Student getStudent() {
            return student;
        }

        public void setStudent(Student student) {
            this.student = student;
        }
    }
}
