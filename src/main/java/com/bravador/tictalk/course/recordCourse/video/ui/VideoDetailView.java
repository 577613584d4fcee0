/*
 * Callbacks the video detail screen receives: the loaded response, the purchase outcome and
 * whether loading failed, along with FollowView's follow results.
 */
package com.bravador.tictalk.course.recordCourse.video.ui;

import com.bravador.tictalk.course.recordCourse.video.model.VideoDetailResponse;
import com.bravador.tictalk.tutor.fans.ui.view.FollowView;

public interface VideoDetailView extends FollowView {
    void notifyChange(VideoDetailResponse response);

    void onBuyVideo(boolean isSuccess);

    void showContent(boolean isFailure);
}
