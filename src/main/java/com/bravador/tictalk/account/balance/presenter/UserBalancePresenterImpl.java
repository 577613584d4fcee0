/*
 * Loads the user's bill list for the balance screen and turns it into display rows. getListData
 * shows a loading state, fetches bills on the io scheduler with a 15-second limit, and on the main
 * thread passes the result through sortDatas, which inserts a month header before each run of
 * bills from one month. The loading state is cleared both on completion and on error.
 */
package com.bravador.tictalk.account.balance.presenter;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.balance.http.BillListResponse;
import com.bravador.tictalk.account.balance.model.BillData;
import com.bravador.tictalk.account.balance.ui.view.UserBalanceView;
import com.bravador.tictalk.base.common.TimeUtils;
import com.bravador.tictalk.base.http.ResponseStatusHepler;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.base.presenter.BasePresenterImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserBalancePresenterImpl extends BasePresenterImpl implements UserBalancePresenter {
    UserBalanceView mView;

    public UserBalancePresenterImpl(UserBalanceView view) {
        mView = view;
    }

    @Override
    public void getListData() {
        // Shows loading before the request, so each path below must end in showContent.
        mView.showLoading(null, getString(mView, R.string.loading));
        // With no response within 15 seconds, the stream fails with a TimeoutException, which
        // reaches onError.
        Subscription subscription = ServiceRest.getInstance(mView.getApplicationContext())
                .getStudentApi()
                .getBills()
                .timeout(15L, TimeUnit.SECONDS)  // timeout
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BillListResponse>() {
                    @Override
                    public void onCompleted() {
                        // Clears loading after a successful stream, whatever status the response
                        // carried.
                        mView.showContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(mView, e);
                        // onCompleted is not called after onError, so loading must be cleared here
                        // too.
                        mView.showContent();
                    }

                    @Override
                    public void onNext(BillListResponse billListResponse) {
                        if (billListResponse.getStatus() == 0) {
                            List<BillData> originBills = billListResponse.getData().getBills();
                            mView.notifyData(sortDatas(originBills));
                        } else {
                            // A non-zero status shows the server's status message instead of
                            // updating the list.
                            ResponseStatusHepler.showStatusMsg(mView, billListResponse);
                        }
                    }
                });
        mSubscription.add(subscription);
    }

    // Inserts a month header entry (type 0) before the first bill of each month
    private List<BillData> sortDatas(List<BillData> list) {
        List<BillData> sortedList = new ArrayList<>();
        // An empty list goes back unchanged, with no header; a null list throws
        // NullPointerException here.
        if (list.size() == 0)
            return list;
        // The first bill always gets a header, copying that bill's created value.
        BillData time = new BillData();
        time.setType(0);
        time.setCreated(list.get(0).getCreated());
        sortedList.add(time);
        sortedList.add(list.get(0));
        for (int i = 1; i < list.size(); i++) {
            BillData data = list.get(i);
            // Adds the time zone offset to both timestamps before comparing, so months are judged
            // in local time. Bills keep their input order, so only consecutive bills are grouped:
            // months A, A, B, A give headers before the first A, before B, and again before the
            // last A.
            if (!TimeUtils.isSameMonth(list.get(i - 1).getCreated()+ TimeUtils.getTimeZoneOffset(),
                    list.get(i).getCreated()+TimeUtils.getTimeZoneOffset())) {
                BillData timeMark = new BillData();
                timeMark.setType(0);
                timeMark.setCreated(data.getCreated());
                sortedList.add(timeMark);
            }
            sortedList.add(data);
        }

        // Holds every input bill plus one header per month change, so its size is at least the
        // input size plus one.
        return sortedList;
    }

    @Override
    public void detachView() {

    }
}
