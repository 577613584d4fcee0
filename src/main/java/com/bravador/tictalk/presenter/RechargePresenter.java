/*
 * Presenter contract for starting a payment on a channel for an amount.
 */
package com.bravador.tictalk.presenter;

public interface RechargePresenter extends Presenter {

    void charge(String channel, int amount);

}
