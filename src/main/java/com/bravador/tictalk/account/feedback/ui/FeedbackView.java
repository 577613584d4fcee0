/*
 * Lets the presenter return an uploaded image's hash to its slot.
 */
package com.bravador.tictalk.account.feedback.ui;

import com.bravador.tictalk.base.ui.LoadingView;

public interface FeedbackView extends LoadingView{

    void setImgHash(String hash, int pos);
}
