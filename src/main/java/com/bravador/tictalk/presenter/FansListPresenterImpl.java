/*
 * Loads one page of the fans list from the student API and gives the view the tutors and the
 * current page. On the first page it also gives the page count. Requests time out after 15
 * seconds, errors go to handleError, and each subscription is added to the inherited
 * mSubscription.
 */
package com.bravador.tictalk.presenter;

import com.bravador.tictalk.R;
import com.bravador.tictalk.common.NetworkUtils;
import com.bravador.tictalk.model.TutorSimpleEntity;
import com.bravador.tictalk.service.ServiceRest;
import com.bravador.tictalk.service.entities.FansListResponse;
import com.bravador.tictalk.view.view.FansListView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FansListPresenterImpl extends BasePresenterImpl implements FansListPresenter{

    private static final String TAG = FansListPresenterImpl.class.getSimpleName();
    FansListView fansListView;
    public FansListPresenterImpl(FansListView mFansListView) {
        fansListView = mFansListView;

    }

    @Override
    public void getListData(final int page) {
        // With no network it only shows a message. The request below is still sent, and its
        // failure then reaches handleError.
        if (!NetworkUtils.isNetworkConnected(fansListView.getContext())) {
            fansListView.showSnackbarMessage(getString(fansListView, R.string.please_connect_network));
        }

        // If no reply arrives within 15 seconds, the request fails with a timeout error, which
        // goes to onError.
        Subscription subscription = ServiceRest.getInstance(fansListView.getApplicationContext())
                .getStudentApi().fansList(page).timeout(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<FansListResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(fansListView, e);
                    }

                    @Override
                    public void onNext(FansListResponse wallList) {
                        // A reply with a non-zero status is dropped without a message, and the
                        // view keeps its current data.
                        if (wallList.getStatus() == 0) {
                            FansListResponse.Data data = wallList.getData();
                            List<TutorSimpleEntity> wallListDatas = data.getTutors();
                            fansListView.notifyData(wallListDatas);
                            fansListView.setCurrentPage(data.getPagination().getCurrentPage());
                            // The page count is set only for page 1, so later pages keep the count
                            // from the first load.
                            if (page == 1) {
                                fansListView.setPageCount(data.getPagination().getPages());
                            }
                        }
                    }
                });
        mSubscription.add(subscription);
    }
}
