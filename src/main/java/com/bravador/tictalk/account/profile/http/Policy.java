/*
 * Reply to a policy request: the status fields from BaseResponse plus one PolicyData payload.
 */
package com.bravador.tictalk.account.profile.http;

import com.bravador.tictalk.base.http.BaseResponse;

public class Policy extends BaseResponse {
    PolicyData data;

    public PolicyData getData() {
        return data;
    }

    public void setData(PolicyData data) {
        this.data = data;
    }
}
