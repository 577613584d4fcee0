/*
 * Adds nothing to LoadingView; MobilePresenterImpl reaches both screens through this type.
 */
package com.bravador.tictalk.account.mobile.ui;

import com.bravador.tictalk.base.ui.LoadingView;

public interface MobileView extends LoadingView{

}
