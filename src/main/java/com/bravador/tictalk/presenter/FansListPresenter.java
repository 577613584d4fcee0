/*
 * Contract for loading one page of a fans list.
 */
package com.bravador.tictalk.presenter;

public interface FansListPresenter extends Presenter {

    void getListData(int pageNum);
}
