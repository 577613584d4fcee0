/*
 * Click handler whose onClick ignores the clicked view and does nothing.
 */
package com.bravador.tictalk.view.ui.handler;

import android.view.View;

public class ClickHandler {

    public void onClick(View _view) {

    }
}
