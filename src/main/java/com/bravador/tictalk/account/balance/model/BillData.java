package com.bravador.tictalk.account.balance.model;

import com.google.gson.annotations.SerializedName;
import com.bravador.tictalk.account.sessionLog.model.CallLog;

/**
 * One bill: amount in fen, created in unix seconds. Type 0 is the client's month header; call
 * bills (3 audio, 12 video) carry the call log with its tutor.
 */
public class BillData {
    int type;
    long created;
    int amount;
    boolean expensed;
    @SerializedName("call_log")
    CallLog callLog;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public int getAmount() {
        return amount;
    }

    public boolean isExpensed() {
        return expensed;
    }

    public CallLog getCallLog() {
        return callLog;
    }
}
