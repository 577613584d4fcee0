/*
 * Loads call logs page by page from the student API and reports the logs and pagination to the
 * CallLogsView. getLogsData runs the request on an io thread and delivers on the main thread. It
 * passes the raw log list to the view, then sets the view's current page and page count.
 * initCallLog is a separate step that adds title rows to a list it is given. The subscription is
 * kept in mSubscription so detachView stops it.
 */
package com.bravador.tictalk.presenter;

import com.bravador.tictalk.common.TimeUtils;
import com.bravador.tictalk.model.CallLog;
import com.bravador.tictalk.service.ServiceRest;
import com.bravador.tictalk.service.entities.CallListResponse;
import com.bravador.tictalk.view.view.CallLogsView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CallLogsPresenterImpl extends BasePresenterImpl implements CallLogsPresenter {

    /**
     * Item types set by initCallLog: 1 marks a day title row, 2 a log row.
     */
    public static final int TYPE_TITLE = 0x01;
    public static final int TYPE_CONTENT_NORMAL = 0x02;
    CallLogsView callLogsView;

    public CallLogsPresenterImpl(CallLogsView view) {
        callLogsView = view;
    }

    @Override
    public void getLogsData(int page) {
        Subscription subscription = ServiceRest.getInstance(callLogsView.getApplicationContext()).getStudentApi().callList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CallListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        handleError(callLogsView, throwable);
                    }

                    @Override
                    public void onNext(CallListResponse callListResponse) {
                        // Only status 0 updates the view; other statuses and errors leave its
                        // list, current page and count as they were.
                        if(callListResponse.getStatus() == 0) {
                            CallListResponse.Data data = callListResponse.getData();
                            callLogsView.notifyListData(data.getCallLogs());
                            callLogsView.setCurrentPage(data.getPagination().getCurrentPage());
                            callLogsView.setPageCount(data.getPagination().getPages());
                        }
                    }
                });

        mSubscription.add(subscription);
    }

    @Override
    public List<CallLog> initCallLog(List<CallLog> callLogs) {
        // Builds a title, then the first log, then goes through each later log. A later log gets a
        // new title before it when its created time falls on a different day than the previous
        // log's, both shifted by the time zone offset. For example, logs on days A, A, B give
        // title, log0, log1, title, log2. The first log is added without setType, so it keeps
        // whatever type it already had.
        List<CallLog> list = new ArrayList<>();
        if (callLogs.size() != 0) {
            CallLog title1 = new CallLog();
            title1.setType(TYPE_TITLE);
            list.add(title1);
            list.add(callLogs.get(0));
            for (int i = 1; i < callLogs.size(); i++) {

                CallLog in = callLogs.get(i);
                int timeZoneOffset = TimeUtils.getTimeZoneOffset();
                int beforeTime = callLogs.get(i - 1).getCreated();
                if (!TimeUtils.isSameDay(beforeTime + timeZoneOffset, callLogs.get(i).getCreated() + timeZoneOffset)) {
                    CallLog title = new CallLog();
                    title.setType(TYPE_TITLE);
                    list.add(title);
                }
                in.setType(TYPE_CONTENT_NORMAL);
                list.add(in);
            }
        } else {
            // An empty input comes back as the same list object.
            list = callLogs;
        }
        return list;
    }
}
