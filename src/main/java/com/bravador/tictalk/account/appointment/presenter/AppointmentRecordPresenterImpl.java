/*
 * Loads the student's appointments and cancels single appointments, passing the outcome to an
 * AppointmentRecordView. Each request runs on the io scheduler and delivers on the main thread,
 * and its Subscription is added to the inherited mSubscription. A loaded list passes through
 * initAppointmentDatas, which interleaves day header entries, before the view is notified. A
 * failed cancel calls getListData again, so the list on screen matches the server.
 */
package com.bravador.tictalk.account.appointment.presenter;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.appointment.http.AppointmentResponse;
import com.bravador.tictalk.account.appointment.http.CancelAppointmentResponse;
import com.bravador.tictalk.account.appointment.model.AppointmentData;
import com.bravador.tictalk.account.appointment.ui.view.AppointmentRecordView;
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

public class AppointmentRecordPresenterImpl extends BasePresenterImpl implements AppointmentRecordPresenter{
    private static final String TAG="AppointmentRecordPresenterImpl";
    AppointmentRecordView mView;

    public AppointmentRecordPresenterImpl(AppointmentRecordView view){
        mView=view;
    }
    @Override
    public void getListData(){
        // The loading state is shown before the request starts. It is cleared by showContent in
        // both onCompleted and onError, so it ends on success and on failure.
        mView.showLoading(null,getString(mView,R.string.loading));
        Subscription subscription= ServiceRest.getInstance(mView.getContext().getApplicationContext()).getStudentApi().appointmentList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<AppointmentResponse>() {
                    @Override
                    public void onCompleted() {
                        mView.showContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showContent();
                        handleError(mView,e);
                    }

                    @Override
                    public void onNext(AppointmentResponse appointmentResponse) {
                        // Status 0 means success. Any other status goes to ResponseStatusHepler
                        // and leaves the list unchanged.
                        if(appointmentResponse.getStatus()==0){
                            ArrayList<AppointmentData> list=appointmentResponse.getData().getAppointments();
                            List<AppointmentData> dataList=initAppointmentDatas(list);
                            mView.notifyListData(dataList);
                        }else {
                            ResponseStatusHepler.showStatusMsg(mView,appointmentResponse);
                        }
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void cancelAppointment(int offset, long id){
        // On status 0 the snackbar text depends only on isTooLate. No list reload follows.
        Subscription subscription=ServiceRest.getInstance(mView.getContext()).getStudentApi().cancelAppointment(offset,id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CancelAppointmentResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(mView,e);
                        // The adapter has already removed the row, so the list is loaded again.
                        getListData();
                    }

                    @Override
                    public void onNext(CancelAppointmentResponse cancelAppointmentResponse) {
                        if(cancelAppointmentResponse.getStatus()==0){
                            // When isTooLate is true, the message says the guarantee money goes to
                            // the tutor. Otherwise it says the money is returned.
                            if (cancelAppointmentResponse.getData().isTooLate()) {
                                mView.showSnackbarMessage(getString(mView, R.string.guarantee_money_has_send_to_tutor));
                            } else {
                                mView.showSnackbarMessage(getString(mView, R.string.guarantee_money_has_send_return));
                            }
                        }else {
                            // A nonzero status shows only a generic failure message, not the
                            // server's message, and loads the list again to bring back the row the
                            // adapter removed. Success does not reload the list.
                            mView.showSnackbarMessage(getString(mView,R.string.cancel_appointment_failed));
                            getListData();
                        }
                    }
                });
        mSubscription.add(subscription);
    }

    /**
     * Inserts a day header (type 1) before each new day; the first entry is type 2 when it is today.
     */
    public List<AppointmentData> initAppointmentDatas(List<AppointmentData> list) {
        List<AppointmentData> result = new ArrayList<>();
        // For an empty list, the method returns the input list itself rather than a new one.
        if (list.size() != 0) {
            // Every header gets type 1. The variable is never reassigned.
            int type = 1;

            AppointmentData data = list.get(0);
            AppointmentData header = new AppointmentData();
            header.setType(type);
            // A header takes the schedule of the first entry of its day, so the view can read the
            // date from it.
            header.setSchedule(data.getSchedule());
            result.add(header);
            // The first entry's schedule, shifted by the time zone offset, is compared with
            // TimeUtils.getShiftDateUnixTime(0). The entry is marked type 2 on a match and type 3
            // otherwise. setType changes the caller's objects in place.
            if (TimeUtils.isSameDay((data.getSchedule() + TimeUtils.getTimeZoneOffset()), TimeUtils.getShiftDateUnixTime(0))) {
                data.setType(2);
            } else {
                data.setType(3);
            }
            result.add(data);


            // Only neighbouring entries are compared, so the input must already be grouped by day.
            // For days A, A, B the result is header A, item, item, header B, item: five entries
            // from three. If a day's entries are not together, that day gets more than one header.
            for (int i = 1; i < list.size(); ++i) {
                data = list.get(i);
                if (!TimeUtils.isSameDay((list.get(i - 1).getSchedule() + TimeUtils.getTimeZoneOffset()), (list.get(i).getSchedule() + TimeUtils.getTimeZoneOffset()))) {
                    header = new AppointmentData();
                    header.setType(type);
                    header.setSchedule(data.getSchedule());
                    result.add(header);
                }

                // Every entry after the first gets type 3, even when it falls on today. Only the
                // first entry can be type 2.
                data.setType(3);
                result.add(data);
            }
            return result;

        }
        return list;
    }
}
