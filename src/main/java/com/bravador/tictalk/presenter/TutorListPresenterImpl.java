/*
 * Loads a page of tutors from the student API and routes the outcome to a TutorListView.
 * getListData sends the request on an io thread and runs its callbacks on the Android main thread.
 * A status 0 reply hands the tutors and paging numbers to the view; other server statuses and HTTP
 * errors open the login or profile-completion screen through startActivityForResult with one of
 * the three request codes. The subscription is added to mSubscription from the base presenter, and
 * every error, handled or not, ends in handleError.
 */
package com.bravador.tictalk.presenter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;

import com.bravador.tictalk.R;
import com.bravador.tictalk.application.AccountUtil;
import com.bravador.tictalk.common.DUser;
import com.bravador.tictalk.common.LogUtils;
import com.bravador.tictalk.model.TutorSimpleEntity;
import com.bravador.tictalk.service.ServiceRest;
import com.bravador.tictalk.service.entities.TutorListResponse;
import com.bravador.tictalk.view.ui.activity.EditInfomActivity;
import com.bravador.tictalk.view.ui.activity.LoginActivity;
import com.bravador.tictalk.view.view.TutorListView;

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
     * Request codes for startActivityForResult: 0x65, 0x66 and 0x67 are 101, 102 and 103. They
     * must stay distinct so the view's result handler can tell the token login, the info form and
     * the 401 login apart.
     */
    public static final int REQUEST_VALID_TOKEN = 0x65;
    /** 填写个人信息 */
    public static final int REQUEST_COMPLETE_INFO = 0x66;
    public static final int REQUEST_LOGIN = 0x67;

    /**
     * Log tag for server replies whose status has no branch of its own.
     */
    static final String TAG = TutorListPresenterImpl.class.getSimpleName();

    TutorListView tutorListView;

    public TutorListPresenterImpl(TutorListView view) {
        tutorListView = view;
    }

    @Override
    public void getListData(int page, int level, int sort, Map<String, Integer> categoryNumMap, int pageSize, Map<String, Integer> czMap) {
        // The arguments go to tutorList unchanged. subscribeOn(Schedulers.io()) keeps the request
        // off the main thread, and observeOn lets the callbacks below touch the view.
        Subscription subscription = ServiceRest.getInstance(tutorListView.getApplicationContext())
                .getStudentApi()
                .tutorList(page, level, sort, categoryNumMap, pageSize, czMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<TutorListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only HTTP 500 and 401 get their own handling. Other HTTP codes, and
                        // exceptions other than socket timeouts, go straight on to handleError.
                        if (e instanceof HttpException) {
                            switch (((HttpException) e).code()) {
                                case 500:
                                    tutorListView.showSnackbarMessage(getString(tutorListView, R.string.webserver_has_something_wrong));
                                    break;
                                case 401:
                                    // On a 401 the first account of this type, if there is one, is
                                    // removed. With no such account the removal is skipped, and
                                    // the login screen still opens with REQUEST_LOGIN.
                                    AccountManager manager = AccountUtil.getInstance().getManager(tutorListView.getContext());
                                    Account[] accountsByType = manager.getAccountsByType("com.bravador.tictalk");
                                    if (accountsByType.length != 0) {
                                        Account account = accountsByType[0];
                                        AccountUtil.getInstance().removeAccount(account, tutorListView.getContext());
                                    }
                                    Intent intent = new Intent(tutorListView.getContext(), LoginActivity.class);
                                    tutorListView.startActivityForResult(intent, REQUEST_LOGIN);
                                    break;
                            }
                        } else if (e instanceof SocketTimeoutException) {
                            tutorListView.showSnackbarMessage(getString(tutorListView, R.string.failed_to_connect_server));
                        }
                        // This also runs after the handling above, so a 500 or a timeout gets both
                        // the snackbar and handleError.
                        handleError(tutorListView, e);
                    }

                    @Override
                    public void onNext(TutorListResponse tutorListResponse) {
                        // The status is the server's code inside a successful HTTP reply: 0
                        // carries data, 1000 opens login, 1009 opens the info form, and any other
                        // value is only logged.
                        if (tutorListResponse.getStatus() == 0) {
                            TutorListResponse.Data data = tutorListResponse.getData();
                            List<TutorSimpleEntity> tutorList = data.getTutors();
                            // The view gets this page's tutors plus the current page and the page
                            // count, for example 2 and 5.
                            tutorListView.notifyListData(tutorList, data.getPagination().getCurrentPage(), data.getPagination().getPages());

                        } else if (tutorListResponse.getStatus() == 1000) {
                            Intent intent = new Intent(tutorListView.getContext(), LoginActivity.class);
                            tutorListView.startActivityForResult(intent, REQUEST_VALID_TOKEN);
                        }else if (tutorListResponse.getStatus() == 1009) {
                            //need info
                            Intent i = new Intent(tutorListView.getContext(), EditInfomActivity.class);
                            i.putExtra("studentId", DUser.with(tutorListView.getContext()).getId());
                            tutorListView.startActivityForResult(i, REQUEST_COMPLETE_INFO);
                        } else {
                            LogUtils.LOGV(TAG, tutorListResponse.getMessage());
                        }
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void detachView() {

    }
}
