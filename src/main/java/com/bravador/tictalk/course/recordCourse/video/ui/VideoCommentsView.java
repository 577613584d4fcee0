/*
 * Callbacks the comments presenter uses to report a posted comment's result and to deliver a page
 * of comments with its paging totals.
 */
package com.bravador.tictalk.course.recordCourse.video.ui;

import com.bravador.tictalk.base.ui.LoadingView;
import com.bravador.tictalk.course.recordCourse.video.model.Comment;

import java.util.List;

public interface VideoCommentsView extends LoadingView{
    void onCreateComment(boolean state, int commentId);

    void notifyCommentsList(List<Comment> newComments, int currentPage, int totalPages);
}
