package com.bravador.tictalk.account.balance.model.chargeModel;

/**
 * The channel part of a charge credential. Nothing reads its content, so it keeps none.
 */
public class Upacp {

}
