/*
 * Lets a view request its bill list.
 */
package com.bravador.tictalk.account.balance.presenter;

import com.bravador.tictalk.base.presenter.Presenter;

public interface UserBalancePresenter extends Presenter {
    void getListData();
}
