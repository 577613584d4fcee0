/*
 * Plain holder of one charge option: an integer amount, a selection flag and a float bonus, all
 * public and mutable.
 */
package com.bravador.tictalk.account.balance.model;

public class ChargeItem {
    public int chargeAmount;
    public boolean isSelected;
    public float bonus;

    public ChargeItem(int chargeAmount, boolean isSelected,float bonus){
        this.chargeAmount=chargeAmount;
        this.isSelected=isSelected;
        this.bonus=bonus;
    }
}
