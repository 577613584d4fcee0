/*
 * Presenter contract: detachView releases a presenter's work when its view goes away.
 */
package com.bravador.tictalk.base.presenter;

public interface Presenter {

    void detachView();
}
