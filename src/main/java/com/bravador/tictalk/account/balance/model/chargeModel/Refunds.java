package com.bravador.tictalk.account.balance.model.chargeModel;

/**
 * The refunds object of a charge. Nothing reads its content, so it keeps none.
 */
public class Refunds {

}
