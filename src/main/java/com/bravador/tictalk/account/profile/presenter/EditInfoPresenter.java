package com.bravador.tictalk.account.profile.presenter;

import com.bravador.tictalk.base.presenter.Presenter;

import java.io.File;

/**
 * Avatar and cover upload plus completion of the student's info; the implementation accepts only
 * fileType 1 or 2.
 */
public interface EditInfoPresenter extends Presenter {

    /**
     * get policy from service for upload resource file to oss
     * @param uploadFile
     * @param fileType
     */
    public void getPolicyAndUploadFile(File uploadFile, int fileType);

    /**
     * upload file to oss , must get policy first
     * @param file
     * @param fileType
     */
    public void uploadFile(File file, int fileType);

    /**
     * complete student info
     * @param nickName
     * @param gender
     * @param hasAvatar
     */
    public void confirm(final int tag, final String nickName, final int gender, final boolean hasAvatar);
}
