/*
 * Holds one page: pagination describes the page that the lesson bundle bills belong to, and both
 * are filled only by the deserializer.
 */
package com.bravador.tictalk.account.myCourse.http;

import com.bravador.tictalk.account.myCourse.model.MyLessonBill;
import com.bravador.tictalk.base.http.BaseResponse;
import com.bravador.tictalk.base.http.Pagination;

import java.util.List;

/**
 * One page of the lesson bundles the student bought.
 */
public class MyLessonBillResponse extends BaseResponse {
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        Pagination pagination;
        /**
         * Each entry nests lesson, tutor and bundle, so time left is read through
         * getLesson().getBundle().
         */
        List<MyLessonBill> bills;

        public Pagination getPagination() {
            return pagination;
        }

        public List<MyLessonBill> getBills() {
            return bills;
        }
    }
}
