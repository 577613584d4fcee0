/*
 * Loads pages of recorded-course bills for MyRecordCourseView, with each call to
 * getMyRecordCourseList issuing one request. A successful response hands the bills and paging
 * details to the view, and failures are reported through it.
 */
package com.bravador.tictalk.account.myCourse.presenter;

import android.content.Context;

import com.bravador.tictalk.account.myCourse.http.MyCourseBillResponse;
import com.bravador.tictalk.account.myCourse.model.MyCourseBill;
import com.bravador.tictalk.account.myCourse.ui.MyRecordCourseView;
import com.bravador.tictalk.base.http.ResponseStatusHepler;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.base.presenter.BasePresenterImpl;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyRecordCoursePresenterImpl extends BasePresenterImpl implements MyRecordCoursePresenter{


    private MyRecordCourseView mView;
    private Context context;

    public MyRecordCoursePresenterImpl(MyRecordCourseView mView, Context context) {
        this.mView = mView;
        this.context = context;
    }


    @Override
    public void getMyRecordCourseList(int currentPage) {
        // The request runs on the IO scheduler and results arrive on the main thread, where the
        // view can be updated.
        Subscription s = ServiceRest.getInstance(mView.getApplicationContext()).getStudentApi().
                getMyCourseBills(currentPage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<MyCourseBillResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors go to the inherited handleError, while server-side
                        // failures arrive through onNext instead.
                        handleError(mView, e);
                    }

                    @Override
                    public void onNext(MyCourseBillResponse myCourseBillResponse) {
                        // Status 0 is success, and the view gets the bills plus the current page
                        // and page count. Any other status shows the response's message.
                        if (myCourseBillResponse.getStatus() == 0) {
                            MyCourseBillResponse.Data data = myCourseBillResponse.getData();
                            List<MyCourseBill> bills = data.getBills();
                            mView.notifyListData(bills, data.getPagination().getCurrentPage(), data.getPagination().getPages());
                        } else {
                            ResponseStatusHepler.showStatusMsg(mView, myCourseBillResponse);
                        }
                    }
                });
        // Added to the inherited mSubscription alongside the presenter's other requests.
        mSubscription.add(s);
    }
}
