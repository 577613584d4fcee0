package com.bravador.tictalk.account.profile.presenter;

import com.bravador.tictalk.base.presenter.Presenter;

/**
 * The type constants must match the values VideoRecordView.getType() returns; any other type
 * starts no request.
 */
public interface VideoRecordPresenter extends Presenter {
    public final static int VIDEO_PLAY_RECORD = 0;//视频播放记录
    public final static int CONSUMPTION_RECORD = 1;//消费记录

    /**
     * get video play or consumption records of a page
     *
     * @param page
     */
    public void getCourses(int page);
}
