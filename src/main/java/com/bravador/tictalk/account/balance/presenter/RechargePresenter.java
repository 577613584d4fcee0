/*
 * Recharge actions a view can ask for: fetch bonus tables, or start a charge.
 */
package com.bravador.tictalk.account.balance.presenter;

import com.bravador.tictalk.base.presenter.Presenter;

public interface RechargePresenter extends Presenter {
    void getBonus();
    void charge(String channel,int amount);
}
