/*
 * Requests one page of the fans list, given its page number.
 */
package com.bravador.tictalk.tutor.fans.presenter;

import com.bravador.tictalk.base.presenter.Presenter;

public interface FansListPresenter extends Presenter {
    void getListData(int page);
}
