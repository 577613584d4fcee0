/*
 * Fetches pages of call logs and arranges them into a day-grouped list. getLogsData calls the
 * student API on the io scheduler, receives on the main thread, and on status 0 hands the logs
 * plus current page and total pages to the view's notifyListData; other statuses show the server
 * message and errors go to handleError. The view then passes those logs back through initCallLog,
 * which adds a header entry before the first log and whenever the local calendar day changes
 * between neighbours.
 */
package com.bravador.tictalk.account.sessionLog.presenter;

import com.bravador.tictalk.account.sessionLog.http.CallListResponse;
import com.bravador.tictalk.account.sessionLog.model.CallLog;
import com.bravador.tictalk.account.sessionLog.ui.view.CallLogsView;
import com.bravador.tictalk.base.common.TimeUtils;
import com.bravador.tictalk.base.http.ResponseStatusHepler;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.base.presenter.BasePresenterImpl;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CallLogsPresenterImpl extends BasePresenterImpl implements CallLogsPresenter {

    CallLogsView callLogsView;
    /**
     * These values equal CallLogsListAdapter's constants, since entries typed here are classified
     * by the adapter.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CONTENT_NORMAL = 2;

    public CallLogsPresenterImpl(CallLogsView callLogsView) {
        this.callLogsView = callLogsView;
    }

    @Override
    public void getLogsData(int page) {
        Subscription subscription = ServiceRest.getInstance(callLogsView.getApplicationContext()).getStudentApi()
                .callList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CallListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(callLogsView, e);
                    }

                    @Override
                    public void onNext(CallListResponse callListResponse) {
                        // Status 0 is the only case that updates the list.
                        if (callListResponse.getStatus() == 0) {
                            CallListResponse.Data data = callListResponse.getData();
                            callLogsView.notifyListData(data.getCallLogs(), data.getPagination().getCurrentPage(), data.getPagination().getPages());
                        } else {
                            ResponseStatusHepler.showStatusMsg(callLogsView, callListResponse);
                        }
                    }
                });
        // Tracked in mSubscription, inherited from BasePresenterImpl, together with the
        // presenter's other requests.
        mSubscription.add(subscription);

    }

    @Override
    public List<CallLog> initCallLog(List<CallLog> callLogs) {
        List<CallLog> result = new ArrayList<>();
        // An empty input is returned as the same list object, with no header.
        if (callLogs.size() != 0) {
            CallLog callLogTemp = new CallLog();
            callLogTemp.setType(TYPE_TITLE);
            result.add(callLogTemp);
            // A header always opens a non-empty result, directly followed by the first log.
            result.add(callLogs.get(0));

            // Each log is compared only with its predecessor, so input ordered by time gives one
            // header per day; unordered input can give a day several headers.
            for (int i = 1; i < callLogs.size(); i++) {
                CallLog callLog = callLogs.get(i);

                // insert a date header whenever the day changes
                if (!TimeUtils.isSameDay(callLogs.get(i - 1).getCreated() + TimeUtils.getTimeZoneOffset(),
                        callLogs.get(i).getCreated() + TimeUtils.getTimeZoneOffset())) {
                    // A fresh object per header, because each header is its own list entry.
                    callLogTemp = new CallLog();
                    callLogTemp.setType(TYPE_TITLE);
                    result.add(callLogTemp);
                }
                callLog.setType(TYPE_CONTENT_NORMAL);
                result.add(callLog);
            }
        } else {
            result = callLogs;
        }
        return result;
    }
}
