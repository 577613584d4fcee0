/*
 * Balance screen contract with loading state that receives bill entries as a list.
 */
package com.bravador.tictalk.view.view;

import com.bravador.tictalk.model.BillData;

public interface UserBalanceView extends ListView<BillData>,LoadingView{

}
