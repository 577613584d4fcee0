/*
 * Presenter contract for the feedback screen: fetch an upload policy by type, upload an image for
 * a given slot, and submit feedback text with a contact.
 */
package com.bravador.tictalk.account.feedback.presenter;

import java.io.File;

public interface FeedbackPresenter {

    void getPolicy(int type);

    /**
     * 上传反馈的图片
     */
    void uploadFeedbackImg(File file,int pos);

    /**
     * 确认提交信息
     */
    void confirmFeedback(String feedbackInfo, String contact);
}
