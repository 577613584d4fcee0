/*
 * View contract that reports which record type it shows and receives fetched video record
 * responses.
 */
package com.bravador.tictalk.account.profile.ui.view;

import com.bravador.tictalk.account.profile.model.VideoRecordResponse;
import com.bravador.tictalk.base.ui.LoadingView;

public interface VideoRecordView extends LoadingView {
    int getType();
    void notifyData(VideoRecordResponse response);
}
