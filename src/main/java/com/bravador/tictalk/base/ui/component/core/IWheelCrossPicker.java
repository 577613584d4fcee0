/*
 * Declares a package-private contract for setting a picker's orientation.
 */
package com.bravador.tictalk.base.ui.component.core;

interface IWheelCrossPicker {
    void setOrientation(int orientation);
}
