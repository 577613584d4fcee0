/*
 * View contract adding an image upload failure callback to a loading view.
 */
package com.bravador.tictalk.account.profile.ui.view;

import com.bravador.tictalk.base.ui.LoadingView;

public interface EditInfoView extends LoadingView {
    void uploadImageViewError();
}
