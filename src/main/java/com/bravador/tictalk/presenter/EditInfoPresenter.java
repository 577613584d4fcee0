package com.bravador.tictalk.presenter;

import java.io.File;

/**
 * Declares three operations beyond those of Presenter, each taking an access token id.
 */
public interface EditInfoPresenter extends Presenter {
    void getPolicy(int accessTokenId);

    void uploadFile(File file, int accessTokenId);

    void confirm(int accessTokenId, String deviderInfo, int type, boolean logout);
}
