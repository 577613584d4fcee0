/*
 * Contract for fetching a video's details, buying the video and recording that it was watched, on
 * top of Presenter.
 */
package com.bravador.tictalk.course.recordCourse.video.presenter;

import com.bravador.tictalk.base.presenter.Presenter;

public interface VideoDetailPresenter extends Presenter {

    void getVideoDetail(final int videoId);
    void buyVideo(int videoId);

    void createWatchHistory(final int videoId);
}
