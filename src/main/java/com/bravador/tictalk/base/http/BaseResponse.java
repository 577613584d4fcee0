package com.bravador.tictalk.base.http;

import com.bravador.tictalk.app.Constants;

/**
 * The envelope every response shares: {"status", "message"}; the typed responses add their data.
 */
public class BaseResponse {
    int status;
    String message;

    public int getStatus() {
        return status;
    }

    public boolean isStatusOk() {
        return status == Constants.STATUS_OK;
    }
}
