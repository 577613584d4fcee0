/*
 * Joins the BillData list callback with the loading states; UserBalanceActivity implements it and
 * receives bills through notifyData.
 */
package com.bravador.tictalk.account.balance.ui.view;

import com.bravador.tictalk.account.balance.model.BillData;
import com.bravador.tictalk.base.ui.ListView;
import com.bravador.tictalk.base.ui.LoadingView;

public interface UserBalanceView extends ListView<BillData>,LoadingView {
}
