/*
 * Gson model of one bonus interval, reading minimum_amount, maximum_amount and rate into int
 * fields. Implementing Serializable lets instances go through Java serialization.
 */
package com.bravador.tictalk.account.balance.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IntervalBonus implements Serializable {

    @SerializedName("minimum_amount")
    int minAmount;
    @SerializedName("maximum_amount")
    int maxAmount;
    int rate;

    public int getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(int minAmount) {
        this.minAmount = minAmount;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }
}
