/*
 * Holds one page: pagination describes the page that the bills list belongs to, and both are
 * filled only by the deserializer.
 */
package com.bravador.tictalk.account.myCourse.http;

import com.bravador.tictalk.account.myCourse.model.MyCourseBill;
import com.bravador.tictalk.base.http.BaseResponse;
import com.bravador.tictalk.base.http.Pagination;

import java.util.List;

/**
 * One page of the recorded courses the student bought.
 */
public class MyCourseBillResponse extends BaseResponse {
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        Pagination pagination;
        /**
         * Each entry wraps a course, whose price MyCourseBill turns from fen into a two-decimal
         * yuan string.
         */
        List<MyCourseBill> bills;

        public Pagination getPagination() {
            return pagination;
        }

        public List<MyCourseBill> getBills() {
            return bills;
        }
    }
}
