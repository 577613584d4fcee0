/*
 * Generic screen contract that receives a whole list of items to display.
 */
package com.bravador.tictalk.base.ui;

import java.util.List;

public interface ListView<T> {

    void notifyData(List<T> tutorSimpleEntities);

}
