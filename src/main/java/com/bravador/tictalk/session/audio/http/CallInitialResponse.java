/*
 * Response body that adds a CallInitialData payload, read through getData(), to the fields of
 * BaseResponse.
 */
package com.bravador.tictalk.session.audio.http;

import com.bravador.tictalk.base.http.BaseResponse;
import com.bravador.tictalk.session.audio.model.CallInitialData;

public class CallInitialResponse extends BaseResponse{

    CallInitialData data;

    public CallInitialData getData() {
        return data;
    }

    public void setData(CallInitialData data) {
        this.data = data;
    }
}
