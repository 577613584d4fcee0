/*
 * Edit info screen contract with loading state and an image upload error callback.
 */
package com.bravador.tictalk.view.view;

public interface EditInfoView extends LoadingView {

    void uploadImageViewError();
}
