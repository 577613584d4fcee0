/*
 * Fetches one page of a tutor's comments and pushes the comments and paging state to
 * TutorCommentView.
 */
package com.bravador.tictalk.presenter;

import com.bravador.tictalk.service.ServiceRest;
import com.bravador.tictalk.service.entities.CommentListResponse;
import com.bravador.tictalk.view.view.TutorCommentView;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TutorCommentListPresenterImpl extends BasePresenterImpl implements TutorCommentListPresenter {

    TutorCommentView tutorCommentView;

    public TutorCommentListPresenterImpl(TutorCommentView tutorCommentView) {
        this.tutorCommentView = tutorCommentView;
    }

    /**
     * Requests the page with a 15 second timeout, running on the io scheduler and delivering on
     * the main thread; failures go to handleError and the Subscription joins mSubscription.
     */
    @Override
    public void getListData(final int page, int tutorId) {

        Subscription subscription = ServiceRest.getInstance(tutorCommentView.getContext().getApplicationContext()).
                getStudentApi().getCommentList(tutorId, page)
                .timeout(15, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CommentListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(tutorCommentView, e);
                    }

                    @Override
                    public void onNext(CommentListResponse commentListResponse) {

                        // Only status 0 updates the view; any other status leaves it as it was.
                        if(commentListResponse.getStatus() == 0) {
                            CommentListResponse.CommentListData commentListData = commentListResponse.getData();
                            tutorCommentView.notifyData(commentListData.getComments());
                            // The current page comes from the server's pagination, not from the
                            // page argument.
                            tutorCommentView.setCurrentPage(commentListData.getPagination().getCurrentPage());
                            // The total page count is set only from the first page's response;
                            // e.g. loading page 3 updates the comments and current page but keeps
                            // the count set by page 1.
                            if(page == 1) {
                                tutorCommentView.setPageCount(commentListData.getPagination().getPages());
                            }
                        }
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void detachView() {

    }
}
