/*
 * Empty class with no fields or methods; an instance carries nothing beyond its type.
 */
package com.bravador.tictalk.account.login.ui.event;

public class LoginSuccessEvent {
}
