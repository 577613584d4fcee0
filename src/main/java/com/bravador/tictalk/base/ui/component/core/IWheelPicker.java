/*
 * Declares the public contract of a wheel picker: callers supply its string data, text styling and
 * item spacing, attach a change listener and decoration, and set the selected index and how many
 * items are visible.
 */
package com.bravador.tictalk.base.ui.component.core;

import java.util.List;

public interface IWheelPicker {
    void setOnWheelChangeListener(AbstractWheelPicker.OnWheelChangeListener listener);
    void setWheelDecor(boolean hasDecor, AbstractWheelDecor wheelDecor);
    void setTextSize(int textSize);
    void setTextColor(int textDefaultColor);
    void setCurrentTextColor(int textCurrentColor);
    void setItemSpace(int itemSpace);
    void setData(List<String> data);
    void clearCache();
    void setItemIndex(int index);
    void setItemCount(int visibleItemCount);
}
