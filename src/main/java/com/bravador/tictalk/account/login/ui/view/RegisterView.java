/*
 * Adds startCountTime to LoginView, alongside the inherited startCountingTime.
 */
package com.bravador.tictalk.account.login.ui.view;

public interface RegisterView extends LoginView {
    void startCountTime();
}
