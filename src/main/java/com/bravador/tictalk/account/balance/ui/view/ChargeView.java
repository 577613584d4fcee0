/*
 * Marker contract for the charge screen; it adds nothing to LoadingView.
 */
package com.bravador.tictalk.account.balance.ui.view;

import com.bravador.tictalk.base.ui.LoadingView;

public interface ChargeView extends LoadingView {

}
