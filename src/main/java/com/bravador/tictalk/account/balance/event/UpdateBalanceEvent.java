/*
 * Carries a single integer balance, set once by the constructor.
 */
package com.bravador.tictalk.account.balance.event;

public class UpdateBalanceEvent {
    public int balance;
    public UpdateBalanceEvent(int balance){
        this.balance=balance;
    }
}
