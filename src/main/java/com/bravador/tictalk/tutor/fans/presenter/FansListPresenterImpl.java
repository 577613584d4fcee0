/*
 * Fetches one page of fans for a FansListView. The request runs on the io scheduler, and results
 * come back on the main thread. On status 0, every returned tutor is marked followed, and the list
 * is handed to notifyListData with the current page and total page count. Any other status is
 * shown through ResponseStatusHepler, and stream errors go to handleError.
 */
package com.bravador.tictalk.tutor.fans.presenter;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.common.NetworkUtils;
import com.bravador.tictalk.base.http.ResponseStatusHepler;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.base.presenter.BasePresenterImpl;
import com.bravador.tictalk.tutor.fans.http.FansListResponse;
import com.bravador.tictalk.tutor.fans.ui.view.FansListView;
import com.bravador.tictalk.tutor.tutorList.model.TutorSimpleEntity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FansListPresenterImpl extends BasePresenterImpl implements FansListPresenter {

    private static final String TAG =FansListPresenterImpl.class.getSimpleName() ;
    FansListView fansListView;
    public FansListPresenterImpl(FansListView view){
        this.fansListView = view;
    }

    @Override
    public void getListData(int page) {
        // When there is no network, only a message is shown. Nothing returns, so the request below
        // is still sent.
        if (!NetworkUtils.isNetworkConnected(fansListView.getContext())) {
           fansListView.showSnackbarMessage(getString(fansListView, R.string.please_connect_network));
        }
        Subscription subscription =  ServiceRest.getInstance(fansListView.getApplicationContext()).getStudentApi()
                .fansList(page)
                .timeout(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<FansListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors and the timeout land here.
                        handleError(fansListView, e);
                    }

                    @Override
                    public void onNext(FansListResponse response) {
                        if (response.getStatus() == 0) {
                            FansListResponse.Data data =  response.getData();
                            List<TutorSimpleEntity> tutorsList = data.getTutors();
                            // Every tutor in this list is followed when it loads; the adapter then keeps
                            // each row's own flag.
                            for (TutorSimpleEntity tutor : tutorsList) {
                                tutor.setFollowed(true);
                            }
                            // The activity uses these two numbers to decide whether load-more may
                            // ask for another page.
                            fansListView.notifyListData(tutorsList, data.getPagination().getCurrentPage(), data.getPagination().getPages());
                        }else {
                            ResponseStatusHepler.showStatusMsg(fansListView, response);
                        }
                    }
                });
        // The subscription is kept in mSubscription, which is held by BasePresenterImpl.
        mSubscription.add(subscription);
    }

}
