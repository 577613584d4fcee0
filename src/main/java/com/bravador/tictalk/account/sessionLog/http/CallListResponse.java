/*
 * Holds one page of calls together with its pagination; both are filled only by the deserializer,
 * and nothing here sets them.
 */
package com.bravador.tictalk.account.sessionLog.http;

import com.google.gson.annotations.SerializedName;
import com.bravador.tictalk.account.sessionLog.model.CallLog;
import com.bravador.tictalk.base.http.BaseResponse;
import com.bravador.tictalk.base.http.Pagination;

import java.util.List;

/**
 * One page of the student's calls, under data.call_logs.
 */
public class CallListResponse extends BaseResponse {
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        Pagination pagination;
        /**
         * The annotation matches the JSON key call_logs, since the field name differs.
         */
        @SerializedName("call_logs")
        List<CallLog> callLogs;

        public Pagination getPagination() {
            return pagination;
        }

        public List<CallLog> getCallLogs() {
            // Returned as stored; callers that insert date title rows set CallLog.type on the
            // entries themselves.
            return callLogs;
        }
    }
}
