/*
 * Presenter contract with one call that loads the user's bill list.
 */
package com.bravador.tictalk.presenter;

public interface UserBalancePrenseter extends Presenter {
    void getListData();
}
