/*
 * Drives the appointment record screen by fetching appointments over the student API on an io
 * thread and delivering results to the AppointmentRecordView on the Android main thread.
 * getListData turns the server's list into a flat list with day-title rows inserted by
 * initAppointmentDatas before handing it to the view. cancelAppointment sends the cancel request
 * and shows a message chosen by the response. When the cancel fails it calls getListData again so
 * the list matches the server. Each request's Subscription goes into the inherited mSubscription,
 * so detachView cancels any request still running.
 */
package com.bravador.tictalk.presenter;

import com.bravador.tictalk.R;
import com.bravador.tictalk.common.TimeUtils;
import com.bravador.tictalk.model.AppointmentData;
import com.bravador.tictalk.service.ServiceRest;
import com.bravador.tictalk.service.entities.AppointmentResponse;
import com.bravador.tictalk.service.entities.CancelAppointmentResponse;
import com.bravador.tictalk.view.view.AppointmentRecordView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppointmentRecordPresenterImpl extends BasePresenterImpl implements AppointmentRecordPresenter {
    private static final String TAG = "AppointmentRecordPresenterImpl";
    AppointmentRecordView mView;

    public AppointmentRecordPresenterImpl(AppointmentRecordView view){
        mView = view;
    }

    @Override
    public void getListData() {
        // The loading state is cleared by showContent in both onCompleted and onError, so it does
        // not stay up on either outcome.
        mView.showLoading(null, getString(mView, R.string.loading));
        Subscription subscription = ServiceRest.getInstance(mView.getContext().getApplicationContext()).getStudentApi().appointmentList()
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
                        handleError(mView, e);
                    }

                    @Override
                    public void onNext(AppointmentResponse appointmentResponse) {
                        // A non-zero status sets no list, so the view keeps its old rows and only
                        // showContent runs on completion.
                        if (appointmentResponse.getStatus() == 0) {
                            ArrayList<AppointmentData> list = appointmentResponse.getData().getAppointments();
                            List<AppointmentData> newList = initAppointmentDatas(list);
                            mView.notifyListData(newList);
                        }
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void cancelAppointment(int id, int studentId) {
        Subscription subscription = ServiceRest.getInstance(mView.getContext())
                .getStudentApi()
                .cancelAppointment(id, studentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CancelAppointmentResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(mView, e);
                        // The adapter has already removed the row, so the list is loaded again.
                        getListData();
                    }

                    @Override
                    public void onNext(CancelAppointmentResponse cancelAppointmentResponse) {
                        if(cancelAppointmentResponse.getStatus() == 0){
                            // Reached only for status 0; isTooLate picks which of the two
                            // guarantee-money messages is shown.
                            if (cancelAppointmentResponse.getData().isTooLate()) {
                                mView.showSnackbarMessage(getString(mView, R.string.guarantee_money_has_send_to_tutor));
                            } else {
                                mView.showSnackbarMessage(getString(mView, R.string.guarantee_money_has_send_return));
                            }
                        } else {
                            // A non-zero status counts as failure: the message is shown and the
                            // list is reloaded, as in onError.
                            mView.showSnackbarMessage(getString(mView,R.string.cancel_appointment_failed));
                            getListData();
                        }
                    }
                });
        mSubscription.add(subscription);
    }

    // Item types: 1 = day title, 2 = appointment today, 3 = other appointment
    public List<AppointmentData> initAppointmentDatas(List<AppointmentData> appointmentDatas) {
        // Walks the server list in order and inserts a type 1 row before the first item. It
        // inserts another wherever an item falls on a different day from the one before it,
        // comparing schedules shifted by the local time zone offset. For example, schedules on
        // days A, A, B give title, item0, item1, title, item2. Only the first item can become type
        // 2, when it is today; every later item is set to type 3. Title rows after the first carry
        // no schedule.
        List<AppointmentData> list = new ArrayList<>();
        if (appointmentDatas.size() != 0) {
            AppointmentData in1 = appointmentDatas.get(0);
            AppointmentData title1 = new AppointmentData();
            title1.setType(1);
            title1.setSchedule(in1.getSchedule());
            list.add(title1);
            if (TimeUtils.isSameDay(in1.getSchedule() + TimeUtils.getTimeZoneOffset(), TimeUtils.getShiftDateUnixTime(0))) {
                in1.setType(2);
            } else {
                in1.setType(3);
            }
            list.add(in1);
            for (int i = 1; i < appointmentDatas.size(); i++) {
                AppointmentData in = appointmentDatas.get(i);
                int timeZoneOffset = TimeUtils.getTimeZoneOffset();
                int beforeTime = appointmentDatas.get(i - 1).getSchedule();
                if (!TimeUtils.isSameDay(beforeTime + timeZoneOffset, timeZoneOffset + appointmentDatas.get(i).getSchedule())) {
                    AppointmentData title = new AppointmentData();
                    title.setType(1);
                    list.add(title);
                }
                in.setType(3);
                list.add(in);
            }
        } else {
            // An empty input is returned as the same list object, not a new one.
            list = appointmentDatas;
        }
        return list;
    }
}
