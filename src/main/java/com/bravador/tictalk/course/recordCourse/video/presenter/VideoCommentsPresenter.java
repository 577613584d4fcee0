/*
 * Contract for loading one page of a video's comments and for posting a new comment.
 */
package com.bravador.tictalk.course.recordCourse.video.presenter;

public interface VideoCommentsPresenter {

    void getVideoComments(int videoId, int page);
    void createVideoComment(int videoId, String content);
}
