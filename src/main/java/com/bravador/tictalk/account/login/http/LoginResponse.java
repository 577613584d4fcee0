package com.bravador.tictalk.account.login.http;

import com.bravador.tictalk.account.profile.model.Student;
import com.bravador.tictalk.base.http.BaseResponse;

/**
 * Answer to login, third-party login and register: the student with its token and NIM account.
 */
public class LoginResponse extends BaseResponse {
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        Student student;

        public Student getStudent() {
            return student;
        }
    }
}
