package com.bravador.tictalk.account.balance.model;

import java.io.Serializable;

/**
 * A fixed recharge amount (fen) with its bonus rate (percent).
 */
public class SpecificBonus implements Serializable {
    int amount;
    int rate;

    public int getAmount() {
        return amount;
    }

    public int getRate() {
        return rate;
    }
}
