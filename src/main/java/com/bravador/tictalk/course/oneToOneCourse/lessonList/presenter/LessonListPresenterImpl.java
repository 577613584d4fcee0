/*
 * Fetches lesson pages and featured lessons from the student API and hands the results to a
 * LessonListView. Each method runs only while a view is attached. It runs the network call on the
 * RxJava IO scheduler, delivers callbacks on the Android main thread, and adds the subscription to
 * mSubscription. A status 0 response goes to notifyListData or notifyListTops, and any other
 * status goes to ResponseStatusHepler. Both methods share one error path: an HTTP 401 drops the
 * stored account and sends the user to login, a 500 or a socket timeout shows a snackbar, and
 * handleError runs for every error.
 */
package com.bravador.tictalk.course.oneToOneCourse.lessonList.presenter;

import android.accounts.Account;
import android.content.Intent;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.login.AccountUtil;
import com.bravador.tictalk.account.login.ui.LoginActivity;
import com.bravador.tictalk.base.http.ResponseStatusHepler;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.base.presenter.ViewHolderPresenter;
import com.bravador.tictalk.course.oneToOneCourse.lessonList.http.LessonListResponse;
import com.bravador.tictalk.course.oneToOneCourse.lessonList.http.LessonTopsResponse;
import com.bravador.tictalk.course.oneToOneCourse.lessonList.model.Lesson;
import com.bravador.tictalk.course.oneToOneCourse.lessonList.ui.LessonListView;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LessonListPresenterImpl extends ViewHolderPresenter<LessonListView> implements LessonListPresenter {
    public LessonListPresenterImpl(LessonListView view) {
        super(view);
    }

    @Override
    public void getLessonList(int page,int categoryId, int childCategoryId) {
        // 使用getInstance获取单例
        if (isViewAttached()) {
            // The view is captured once here, and every callback below acts on this same view, the
            // one that was attached when the request began.
            final LessonListView view = reference.get();
            // subscribeOn puts the request on the IO scheduler whatever its position in the chain,
            // and observeOn delivers onNext and onError on the main thread, where the view may be
            // touched.
            Subscription subscription = ServiceRest.getInstance(view.getApplicationContext())
                    .getStudentApi()
                    .getLessonList(page,categoryId,childCategoryId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<LessonListResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof HttpException) {
                                // HTTP codes other than 401 and 500 match no case and get only the
                                // handleError call below.
                                switch (((HttpException) e).code()) {
                                    // A 401 is treated as an expired token. The first account of
                                    // the app's type is removed if one exists, then LoginActivity
                                    // is started with request code 103 and this screen is
                                    // finished.
                                    case 401:
                                        //token过期
                                        Account[] accountArray = AccountUtil.getInstance().getManager(view.getContext()).getAccountsByType("com.bravador.tictalk");
                                        if (accountArray.length != 0) {
                                            Account cAccount = accountArray[0];
                                            AccountUtil.getInstance().removeAccount(cAccount, view.getContext());
                                        }
                                        Intent intent = new Intent(view.getContext(), LoginActivity.class);
                                        view.startActivityForResult(intent, 103);
                                        view.finish();
                                        break;
                                    case 500:
                                        view.showSnackbarMessage(getString(view, R.string.webserver_has_something_wrong));
                                        break;
                                }
                            } else if (e instanceof SocketTimeoutException) {
                                view.showSnackbarMessage(getString(view, R.string.failed_to_connect_server));
                            }
                            // Runs after the cases above for every error, including 401, 500 and
                            // timeouts, so those get both their own handling and the common one.
                            handleError(view, e);
                        }

                        @Override
                        public void onNext(LessonListResponse response) {

                            // Status 0 marks success. Any other status is shown to the user
                            // through ResponseStatusHepler, and the view's list is not touched.
                            if (response.getStatus() == 0) {
                                LessonListResponse.Data data = response.getData();
                                List<Lesson> list = data.getLessons();
                                // Passes the pagination's current page and total page count so the
                                // view can track which page it holds and how many pages exist.
                                view.notifyListData(list, data.getPagination().getCurrentPage(), data.getPagination().getPages());
                            } else {
                                ResponseStatusHepler.showStatusMsg(view, response);
                            }
                        }
                    });
            // Kept in mSubscription alongside the presenter's other requests.
            mSubscription.add(subscription);
        }
    }

    @Override
    public void getLessonTop() {
        // Uses the same attach check, threading and error path as getLessonList; only the handling
        // of a successful response differs.
        if (isViewAttached()) {
            final LessonListView view = reference.get();
            Subscription subscription = ServiceRest.getInstance(view.getApplicationContext())
                    .getStudentApi()
                    .getLessonTops()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<LessonTopsResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof HttpException) {
                                switch (((HttpException) e).code()) {
                                    case 401:
                                        //token过期
                                        Account[] accountArray = AccountUtil.getInstance().getManager(view.getContext()).getAccountsByType("com.bravador.tictalk");
                                        if (accountArray.length != 0) {
                                            Account cAccount = accountArray[0];
                                            AccountUtil.getInstance().removeAccount(cAccount, view.getContext());
                                        }
                                        Intent intent = new Intent(view.getContext(), LoginActivity.class);
                                        view.startActivityForResult(intent, 103);
                                        view.finish();
                                        break;
                                    case 500:
                                        view.showSnackbarMessage(getString(view, R.string.webserver_has_something_wrong));
                                        break;
                                }
                            } else if (e instanceof SocketTimeoutException) {
                                view.showSnackbarMessage(getString(view, R.string.failed_to_connect_server));
                            }
                            handleError(view, e);
                        }

                        @Override
                        public void onNext(LessonTopsResponse response) {

                            if (response.getStatus() == 0) {
                                LessonTopsResponse.Data data = response.getData();

                                // Each top entry wraps a lesson, and the loop unwraps them in
                                // order, so three tops give a three-item list of TopLesson
                                // objects.
                                List<LessonTopsResponse.Top> topList=data.getTops();
                                List<LessonTopsResponse.TopLesson> lessonList=new ArrayList<>();
                                for (int i = 0; i < topList.size(); i++) {
                                    lessonList.add(topList.get(i).getLesson());
                                }

                                // Categories are passed on as the same list object; the view may
                                // insert into it.
                                List<LessonTopsResponse.Category> categoryList=data.getCategories();

                                view.notifyListTops(lessonList,categoryList);
                            } else {
                                ResponseStatusHepler.showStatusMsg(view, response);
                            }
                        }
                    });
            mSubscription.add(subscription);
        }
    }
}
