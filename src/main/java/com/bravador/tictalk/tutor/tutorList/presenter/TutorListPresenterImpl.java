/*
 * Loads pages of tutors for a TutorListView. getListData sends the API request on an I/O thread
 * and handles the reply on the main thread. A status of 0 fills the list, while specific statuses
 * or HTTP errors send the user to login or profile completion. Each request's subscription is
 * added to the base presenter's mSubscription.
 */
package com.bravador.tictalk.tutor.tutorList.presenter;

import android.accounts.Account;
import android.content.Intent;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.login.AccountUtil;
import com.bravador.tictalk.account.login.ui.LoginActivity;
import com.bravador.tictalk.account.profile.ui.EditInfoActivity;
import com.bravador.tictalk.base.common.DUser;
import com.bravador.tictalk.base.http.ResponseStatusHepler;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.base.presenter.BasePresenterImpl;
import com.bravador.tictalk.tutor.tutorList.http.TutorListResponse;
import com.bravador.tictalk.tutor.tutorList.model.TutorSimpleEntity;
import com.bravador.tictalk.tutor.tutorList.ui.view.TutorListView;

import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TutorListPresenterImpl extends BasePresenterImpl implements TutorListPresenter {
    /**
     * Request codes passed to startActivityForResult, so the view can tell which flow returned:
     * token renewal (status 1000), profile completion (1009) or login after HTTP 401.
     */
    public static final int REQUEST_VALID_TOKEN = 101;
    public static final int REQUEST_COMPLETE_INFO = 102;
    public static final int REQUEST_LOGIN = 103;
    private static final String TAG = TutorListPresenterImpl.class.getSimpleName();
    private TutorListView tutorListView;

    public TutorListPresenterImpl(TutorListView tutorListView) {
        this.tutorListView = tutorListView;
    }

    @Override
    public void getListData(int sortType, int filterValue, int studyType, Map<String, Integer> filtersMap, int pageNumber, Map<String, Integer> orderBy) {
        // subscribeOn moves the network call onto the io scheduler, and observeOn delivers onNext
        // and onError on the Android main thread, where touching the view is allowed.
        Subscription subscription = ServiceRest.getInstance(tutorListView.getApplicationContext())
                .getStudentApi()
                .tutorList(sortType,filterValue,studyType,filtersMap,pageNumber,orderBy)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<TutorListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only 500 and 401 get their own handling here; other HTTP codes and other
                        // exception types go straight to handleError, which runs after every
                        // branch.
                        if (e instanceof HttpException) {
                            switch (((HttpException) e).code()) {
                                case 500:
                                    tutorListView.showSnackbarMessage(getString(tutorListView, R.string.webserver_has_something_wrong));
                                    break;
                                case 401:
                                    // On 401, removes the first stored account of this type if
                                    // there is one, then opens login and finishes the current
                                    // screen.
                                    Account[] accounts = AccountUtil.getInstance().getManager(tutorListView.getContext()).getAccountsByType("com.bravador.tictalk");
                                    if (accounts.length != 0) {
                                        Account account = accounts[0];
                                        AccountUtil.getInstance().removeAccount(account, tutorListView.getContext());
                                    }
                                    tutorListView.startActivityForResult(new Intent(tutorListView.getContext(), LoginActivity.class), REQUEST_LOGIN);
                                    tutorListView.finish();
                                    break;
                            }
                        } else if (e instanceof SocketTimeoutException) {
                            tutorListView.showSnackbarMessage(getString(tutorListView, R.string.failed_to_connect_server));
                        }
                        handleError(tutorListView, e);
                    }

                    @Override
                    public void onNext(TutorListResponse tutorListResponse) {
                        // Status 0 is success: the page's tutors, current page and total page
                        // count go to the view.
                        if (tutorListResponse.getStatus() == 0) {
                            TutorListResponse.Data data = tutorListResponse.getData();
                            List<TutorSimpleEntity> tutorEntityList = data.getTutors();
                            tutorListView.notifyListData(tutorEntityList, data.getPagination().getCurrentPage(), data.getPagination().getPages());
                        } else if (tutorListResponse.getStatus() == 1000) {
                            tutorListView.startActivityForResult(new Intent(tutorListView.getContext(), LoginActivity.class), REQUEST_VALID_TOKEN);
                        } else if (tutorListResponse.getStatus() == 1009) {
                            // Status 1009 opens EditInfoActivity with the current user's id under
                            // the extra key studentId.
                            Intent intent = new Intent(tutorListView.getContext(), EditInfoActivity.class);
                            intent.putExtra("studentId", DUser.with(tutorListView.getContext()).getId());
                            tutorListView.startActivityForResult(intent, REQUEST_COMPLETE_INFO);
                        } else {
                            // Any other status is passed to ResponseStatusHepler, which shows that
                            // response's message.
                            ResponseStatusHepler.showStatusMsg(tutorListView, tutorListResponse);
                        }

                    }
                });
        // Kept with the presenter's other subscriptions in mSubscription instead of being dropped
        // after subscribing.
        mSubscription.add(subscription);
    }
    /**
     * Empty: the view reference and subscriptions are not cleared here.
     */
    @Override
    public void detachView() {

    }
}
