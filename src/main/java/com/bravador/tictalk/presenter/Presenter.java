/*
 * Base contract shared by every presenter, requiring a detachView method.
 */
package com.bravador.tictalk.presenter;

public interface Presenter {

    void detachView();

}
