/*
 * Holds a deserialized body whose bill list is nested in Data; fields are filled only by the
 * deserializer, with no setters.
 */
package com.bravador.tictalk.account.balance.http;

import com.bravador.tictalk.account.balance.model.BillData;
import com.bravador.tictalk.base.http.BaseResponse;

import java.util.List;

/**
 * The student's bills, in time order, under data.bills.
 */
public class BillListResponse extends BaseResponse {
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        List<BillData> bills;

        public List<BillData> getBills() {
            return bills;
        }
    }
}
