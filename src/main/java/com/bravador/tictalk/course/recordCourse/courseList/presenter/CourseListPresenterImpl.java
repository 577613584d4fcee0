/*
 * Fetches a page of courses and the list page's header data (tops and categories) from the student
 * API, then pushes the results into a CourseListView. Each request runs on the IO scheduler and
 * delivers its callbacks on the Android main thread. Its subscription is kept in the inherited
 * mSubscription. Both requests share one error routine: HTTP 401 drops the stored account and
 * sends the user to LoginActivity, while HTTP 500 and socket timeouts show a snackbar. The base
 * presenter's handleError then runs for every error. A response with status 0 is unwrapped into
 * the view, and any other status goes to ResponseStatusHepler.
 */
package com.bravador.tictalk.course.recordCourse.courseList.presenter;

import android.accounts.Account;
import android.content.Intent;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.login.AccountUtil;
import com.bravador.tictalk.account.login.ui.LoginActivity;
import com.bravador.tictalk.base.http.ResponseStatusHepler;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.base.presenter.BasePresenterImpl;
import com.bravador.tictalk.course.recordCourse.courseList.http.CourseListResponse;
import com.bravador.tictalk.course.recordCourse.courseList.http.CourseTopsResponse;
import com.bravador.tictalk.course.recordCourse.courseList.model.Course;
import com.bravador.tictalk.course.recordCourse.courseList.ui.CourseListView;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseListPresenterImpl extends BasePresenterImpl implements CourseListPresenter {

    /**
     * The view supplies the contexts for the HTTP client and the account manager, and it also
     * receives all results. It must stay usable while requests are in flight, because callbacks
     * reach it later on the main thread.
     */
    private CourseListView mView;

    public CourseListPresenterImpl(CourseListView view) {
        this.mView = view;
    }

    @Override
    public void getCourseList(int page, int pageSize) {
        // The view is told the current page and the page count from the response's pagination, not
        // from the page and pageSize passed in here.
        Subscription subscription = ServiceRest.getInstance(mView.getApplicationContext())
                .getStudentApi()
                .getCourseList(page, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CourseListResponse>() {

                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        // Only HTTP 401 and 500 get a local reaction here; other status codes fall
                        // through the switch and are left to handleError alone.
                        if (e instanceof HttpException) {
                            switch (((HttpException) e).code()) {
                                case 401:
                                    // A 401 means the server rejected the credentials, so the
                                    // first account of this app's type, if there is one, is
                                    // removed before login opens; with no such account, login
                                    // still opens.
                                    Account[] accounts = AccountUtil.getInstance()
                                            .getManager(mView.getContext())
                                            .getAccountsByType("com.bravador.tictalk");
                                    if (accounts.length != 0) {
                                        Account account = accounts[0];
                                        AccountUtil.getInstance()
                                                .removeAccount(account, mView.getContext());
                                    }
                                    // The login screen is started for a result, and this screen
                                    // finishes right after launching it.
                                    mView.startActivityForResult(
                                            new Intent(mView.getContext(), LoginActivity.class),
                                            103);

                                    mView.finish();
                                    break;
                                case 500:
                                    mView.showSnackbarMessage(
                                            getString(mView, R.string.webserver_has_something_wrong));
                                    break;
                            }
                        } else if (e instanceof SocketTimeoutException) {
                            // A timeout gets its own message; other non-HTTP errors get nothing
                            // here and go straight to handleError.
                            mView.showSnackbarMessage(
                                    getString(mView, R.string.failed_to_connect_server));
                        }

//                        公用异常处理
                        handleError(mView, e);
                    }

                    @Override
                    public void onNext(CourseListResponse response) {
                        // Status 0 is the only success value; the courses, together with the
                        // pagination's current page and total page count, go to notifyListData in
                        // one call.
                        if (response.getStatus() == 0) {
                            CourseListResponse.Data data = response.getData();
                            List<Course> lessons = data.getCourses();
                            mView.notifyListData(lessons, data.getPagination().getCurrentPage(),
                                    data.getPagination().getPages());
                        } else {
                            ResponseStatusHepler.showStatusMsg(mView, response);
                        }
                    }
                });

        // The subscription is kept in the inherited mSubscription rather than discarded, so the
        // in-flight request stays reachable from the presenter.
        mSubscription.add(subscription);
    }

    @Override
    public void getCourseTops() {
        // Same flow as getCourseList, but for the header data, so it takes no paging arguments.
        Subscription subscription = ServiceRest.getInstance(mView.getApplicationContext())
                .getStudentApi()
                .getCourseTops()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CourseTopsResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error handling mirrors getCourseList: a 401 clears the account and
                        // forces login, a 500 or a timeout shows a snackbar, and handleError runs
                        // afterwards in every case.
                        if (e instanceof HttpException) {
                            switch (((HttpException) e).code()) {
                                case 401:
                                    Account[] accounts = AccountUtil.getInstance()
                                            .getManager(mView.getContext())
                                            .getAccountsByType("com.bravador.tictalk");
                                    if (accounts.length != 0) {
                                        Account account = accounts[0];
                                        AccountUtil.getInstance()
                                                .removeAccount(account, mView.getContext());
                                    }
                                    mView.startActivityForResult(
                                            new Intent(mView.getContext(), LoginActivity.class),
                                            103);

                                    mView.finish();
                                    break;
                                case 500:
                                    mView.showSnackbarMessage(
                                            getString(mView, R.string.webserver_has_something_wrong));
                                    break;
                            }
                        } else if (e instanceof SocketTimeoutException) {
                            mView.showSnackbarMessage(
                                    getString(mView, R.string.failed_to_connect_server));
                        }

//                        公用异常处理
                        handleError(mView, e);
                    }

                    @Override
                    public void onNext(CourseTopsResponse response) {
                        // On success the top slides and the category tags are handed over in a
                        // single notifyCourseTops call, so the view always receives both lists
                        // together.
                        if (response.getStatus() == 0) {
                            CourseTopsResponse.Data data = response.getData();
                            List<CourseTopsResponse.Top> topList = data.getTops();
                            List<CourseTopsResponse.Category> categoryList = data.getCategories();
                            mView.notifyCourseTops(topList, categoryList);
                        } else {
                            ResponseStatusHepler.showStatusMsg(mView, response);
                        }
                    }});

        mSubscription.add(subscription);
    }

    @Override
    public void detachView() {
    }
}
