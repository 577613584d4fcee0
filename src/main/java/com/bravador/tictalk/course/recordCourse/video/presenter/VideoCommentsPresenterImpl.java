/*
 * Loads pages of comments for a video and posts new comments, sending the results to an attached
 * VideoCommentsView. Each request runs only while isViewAttached holds. Each one builds its call
 * from ServiceRest's student API, runs the request on the io scheduler and delivers results on the
 * Android main thread. Every Subscription is added to the inherited mSubscription so the base
 * presenter can manage it. A failed post is reported as false with id -1, and a successful post as
 * true with the new comment's id.
 */
package com.bravador.tictalk.course.recordCourse.video.presenter;

import com.bravador.tictalk.base.http.ResponseStatusHepler;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.base.presenter.ViewHolderPresenter;
import com.bravador.tictalk.course.recordCourse.video.model.CommentsListResponse;
import com.bravador.tictalk.course.recordCourse.video.model.CourseCreatedResponse;
import com.bravador.tictalk.course.recordCourse.video.ui.VideoCommentsView;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoCommentsPresenterImpl extends ViewHolderPresenter<VideoCommentsView> implements VideoCommentsPresenter {

    public VideoCommentsPresenterImpl(VideoCommentsView view) {
        super(view);
    }

    @Override
    public void getVideoComments(int videoId, int page) {
        if (isViewAttached()) {
            // The view is kept in a final local so the anonymous subscriber can call it when the
            // response arrives.
            final VideoCommentsView view = reference.get();

            // In RxJava the place of subscribeOn in the chain does not matter: the request still
            // runs on io, and observeOn moves results to the main thread.
            Subscription subscription = ServiceRest.getInstance(view.getApplicationContext())
                    .getStudentApi().getCommentsList(videoId, page)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<CommentsListResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Transport errors go to the inherited handleError, not to
                            // notifyCommentsList, so the view gets no list on failure.
                            handleError(view, e);
                        }

                        @Override
                        public void onNext(CommentsListResponse response) {
                            if (response.isStatusOk()) {
                                CommentsListResponse.Data data = response.getData();
                                // The view receives the comments together with the current page
                                // and the total page count, so it can tell whether more pages
                                // remain.
                                view.notifyCommentsList(data.getComments(),
                                        data.getPagination().getCurrent_page(),
                                        data.getPagination().getPages());
                            } else {
                                // On a non-OK status only a message is shown, and the list
                                // callback is not called.
                                ResponseStatusHepler.showStatusMsg(view, response);
                            }
                        }
                    });
            mSubscription.add(subscription);
        }
    }

    @Override
    public void createVideoComment(int videoId, String comment) {
        if (isViewAttached()) {
            final VideoCommentsView view = reference.get();

            Subscription subscription = ServiceRest.getInstance(view.getApplicationContext())
                    .getStudentApi().createVideoComment(videoId, comment)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<CourseCreatedResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any transport error reports failure, with -1 in place of a comment
                            // id.
                            view.onCreateComment(false, -1);
                        }

                        @Override
                        public void onNext(CourseCreatedResponse response) {
                            if (response.isStatusOk()) {
                                view.onCreateComment(true, response.getData().getComment().getId());
                            } else {
                                // Unlike the error path, a non-OK status shows a message but does
                                // not call onCreateComment.
                                ResponseStatusHepler.showStatusMsg(view, response);
                            }
                        }
                    });
            mSubscription.add(subscription);
        }
    }
}
