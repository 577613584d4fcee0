/*
 * Fetches one page of a tutor's comments and hands the result to the attached view. The request
 * runs on an IO thread, times out after 15 seconds, and delivers its result on the main thread. A
 * zero status pushes the comments and pagination into the view. Any other status shows the
 * server's message, and stream errors go to the inherited handleError. The subscription is added
 * to the inherited mSubscription.
 */
package com.bravador.tictalk.tutor.rateList.presenter;

import com.bravador.tictalk.base.http.ResponseStatusHepler;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.base.presenter.BasePresenterImpl;
import com.bravador.tictalk.tutor.rateList.http.CommentListResponse;
import com.bravador.tictalk.tutor.rateList.ui.view.TutorCommentView;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TutorCommentListPresenterImpl extends BasePresenterImpl implements
        TutorCommentListPresenter {
    private TutorCommentView tutorCommentView;

    public TutorCommentListPresenterImpl(TutorCommentView commentView) {
        tutorCommentView = commentView;
    }

    @Override
    public void getListData(int currentPage, int tutorId) {
        Subscription subscription = ServiceRest.getInstance(tutorCommentView.getContext().getApplicationContext())
                .getStudentApi()
                .getCommentList(tutorId, currentPage)
                .timeout(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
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
                        // Status 0 is treated as success. The page numbers passed on come from the
                        // response's pagination block, not from the currentPage argument. For
                        // example, the view learns both which page arrived and how many pages
                        // exist from this one response.
                        if (commentListResponse.getStatus() == 0) {
                            CommentListResponse.CommentListData data = commentListResponse.getData();
                            tutorCommentView.notifyListData(data.getComments(), data.getPagination().getCurrentPage(), data.getPagination().getPages());
                        } else {
                            ResponseStatusHepler.showStatusMsg(tutorCommentView, commentListResponse);
                        }
                    }
                });
        // Registered in the inherited mSubscription alongside this presenter's other requests.
        mSubscription.add(subscription);
    }

    @Override
    public void detachView() {
    }
}
