/*
 * Fetches the user's bills from the student API and hands them to a UserBalanceView with month
 * header rows inserted. getListData shows a loading indicator and runs the request on an io thread
 * with a 15 second timeout, returning to the main thread for the callbacks. Both onCompleted and
 * onError call showContent, so the loading state ends either way. Only data from a status 0 reply
 * goes through sortDatas and on to notifyData.
 */
package com.bravador.tictalk.presenter;

import com.bravador.tictalk.R;
import com.bravador.tictalk.common.TimeUtils;
import com.bravador.tictalk.model.BillData;
import com.bravador.tictalk.service.ServiceRest;
import com.bravador.tictalk.service.entities.BillListResponse;
import com.bravador.tictalk.view.view.UserBalanceView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @see com.bravador.tictalk.model.BillData
 */
public class UserBalancePresenterImpl extends BasePresenterImpl implements UserBalancePrenseter {
    UserBalanceView mView;

    public UserBalancePresenterImpl(UserBalanceView baseView) {
        mView = baseView;
    }

    @Override
    public void getListData() {
        mView.showLoading(null, getString(mView, R.string.loading));
        Subscription subscribe = ServiceRest.getInstance(mView.getApplicationContext())
                .getStudentApi()
                .getBills()
                .timeout(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BillListResponse>() {
                    @Override
                    public void onCompleted() {
                        mView.showContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(mView, e);
                        mView.showContent();
                    }

                    @Override
                    public void onNext(BillListResponse billListResponse) {
                        // A non-zero status shows nothing, but onCompleted still restores the
                        // content view.
                        if (billListResponse.getStatus() == 0) {
                            List<BillData> billList = billListResponse.getData().getBills();
                            billList = sortDatas(billList);
                            mView.notifyData(billList);
                        }
                    }
                });

        mSubscription.add(subscribe);
    }

    @Override
    public void detachView() {

    }

    /**
     * 根据时间信息，在每条数据前添加汇总信息，也就是分析有哪些月份类型，添加类型个数的指示项
     */
    final List<BillData> sortDatas(List<BillData> list) {
        // Header rows are BillData with type 0, and only the first header gets a created time,
        // copied from the first bill. For example, bills from Jan, Jan and Mar give [header(Jan),
        // bill1, bill2, header, bill3].
        List<BillData> futureList = new ArrayList<>();
        // An empty list skips all of this and is returned as is, with no header.
        if (list.size() != 0) {
            BillData billData = new BillData();
            billData.setType(0);
            billData.setCreated(list.get(0).getCreated());
            futureList.add(billData);
            futureList.add(list.get(0));
            for (int i = 1; i < list.size(); i++) {
                BillData element = list.get(i);
                int preTime = list.get(i - 1).getCreated();
                int curTime = list.get(i).getCreated();
                // Both times are shifted by the timezone offset, so the month test uses local
                // time. Only neighbouring bills are compared, so headers fall on month changes
                // only when the input is grouped by month.
                if (!TimeUtils.isSameMonth(preTime + TimeUtils.getTimeZoneOffset(),
                        curTime + TimeUtils.getTimeZoneOffset())) {
                    billData = new BillData();
                    billData.setType(0);
                    //此处不设时间
                    futureList.add(billData);
                }
                futureList.add(element);
            }
            list = futureList;
        }


        return list;
    }

}
