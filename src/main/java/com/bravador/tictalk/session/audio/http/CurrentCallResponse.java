package com.bravador.tictalk.session.audio.http;

import com.bravador.tictalk.base.http.BaseResponse;
import com.bravador.tictalk.session.audio.model.CallInitialData;

/**
 * The student's current call (its id and created time) under data.call.
 */
public class CurrentCallResponse extends BaseResponse {
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        CallInitialData call;

        public CallInitialData getCall() {
            return call;
        }
    }
}
