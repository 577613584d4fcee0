/*
 * A Status that also carries the CallInitialData payload read from the response's data field.
 */
package com.bravador.tictalk.service.entities;

import com.bravador.tictalk.model.CallInitialData;

public class CallInitialResponse extends Status {

    CallInitialData data;

    public CallInitialData getData() {
        return data;
    }

    public void setData(CallInitialData data) {
        this.data = data;
    }
}
