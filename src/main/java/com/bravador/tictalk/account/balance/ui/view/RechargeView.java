/*
 * Contract for the recharge screen: a LoadingView that receives the interval bonus list and the
 * specific bonus list together in one notifyData call.
 */
package com.bravador.tictalk.account.balance.ui.view;

import com.bravador.tictalk.account.balance.model.IntervalBonus;
import com.bravador.tictalk.account.balance.model.SpecificBonus;
import com.bravador.tictalk.base.ui.LoadingView;

import java.util.List;

public interface RechargeView extends LoadingView {

    void notifyData(List<IntervalBonus> intervalBonuses , List<SpecificBonus> specificBonuses);
}
