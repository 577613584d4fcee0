/*
 * Loads a tutor's schedule slots, groups them into four per-day lists, and books or cancels single
 * slots. getSchedules shows a loading indicator and fetches on an IO thread with a 15-second
 * timeout. It then hands the grouped lists to listView, while scheduleView gets the loading,
 * snackbar and error feedback. On success, booking and cancelling change the Schedule object
 * passed in and redraw its row through the given adapter and position. They then post
 * UpdateUserProfileEvent on the default EventBus. Every subscription is added to the inherited
 * mSubscription.
 */
package com.bravador.tictalk.tutor.schedule.presenter;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.appointment.http.CancelAppointmentResponse;
import com.bravador.tictalk.account.profile.event.UpdateUserProfileEvent;
import com.bravador.tictalk.base.common.TimeUtils;
import com.bravador.tictalk.base.http.BaseResponse;
import com.bravador.tictalk.base.http.ResponseStatusHepler;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.base.presenter.BasePresenterImpl;
import com.bravador.tictalk.base.ui.ListView;
import com.bravador.tictalk.tutor.schedule.http.TutorScheduleResponse;
import com.bravador.tictalk.tutor.schedule.model.Schedule;
import com.bravador.tictalk.tutor.schedule.ui.ScheduleListAdapter;
import com.bravador.tictalk.tutor.schedule.ui.view.ScheduleView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchedulePresenterImpl extends BasePresenterImpl implements SchedulePresenter {
    /**
     * Receives the loading indicator, snackbar messages and errors.
     */
    private ScheduleView scheduleView;
    /**
     * Receives the day-grouped slot lists.
     */
    private ListView<List<Schedule>> listView;

    public SchedulePresenterImpl(ScheduleView scheduleView, ListView<List<Schedule>> listView) {
        this.scheduleView = scheduleView;
        this.listView = listView;
    }

    @Override
    public void getSchedules(int tutorId) {
        // Only a message is supplied; the title argument is null.
        scheduleView.showLoading(null,
                getString(scheduleView, R.string.loading));

        Subscription subscription = ServiceRest.getInstance(scheduleView.getContext())
                .getStudentApi()
                .getSchedules(tutorId)
                .timeout(15, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TutorScheduleResponse>() {
                    // showContent is called on both completion and error, so the loading indicator
                    // started above is dismissed whether the request finishes or fails.
                    @Override
                    public void onCompleted() {
                        scheduleView.showContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        scheduleView.showContent();
                        handleError(scheduleView, e);
                    }

                    @Override
                    public void onNext(TutorScheduleResponse tutorScheduleResponse) {
                        if (tutorScheduleResponse.getStatus() == 0) {
                            // Status 0 means success. The flat slot list is split into four
                            // per-day lists before the view sees it.
                            listView.notifyData(sortSchedule(tutorScheduleResponse.getData().getSchedules()));
                        } else {
                            ResponseStatusHepler.showStatusMsg(scheduleView, tutorScheduleResponse);
                        }
                    }
                });

        mSubscription.add(subscription);
    }

    @Override
    public void makeAppointment(int tutorId, long time, final Schedule s, final int pos, final ScheduleListAdapter adapter) {
        Subscription subscription = ServiceRest.getInstance(scheduleView.getContext())
                .getStudentApi()
                .makeAppointment(tutorId, time)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(scheduleView, e);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Only a zero status changes local state: isSelfOccupied is set, the row
                        // at pos is redrawn, and the profile event is posted. Status 1021 shows
                        // the no_enough_balance message, and any other status shows the generic
                        // failure message.
                        if (baseResponse.getStatus() == 0) {
                            s.setSelfOccupied(true);
                            adapter.notifyItemChanged(pos);
                            scheduleView.showSnackbarMessage(getString(
                                    scheduleView, R.string.make_appointment_success));
                            EventBus.getDefault().post(new UpdateUserProfileEvent());
                        } else if (baseResponse.getStatus() == 1021) {
                            scheduleView.showSnackbarMessage(getString(
                                    scheduleView, R.string.no_enough_balance));
                        } else {
                            scheduleView.showSnackbarMessage(getString(
                                    scheduleView, R.string.make_appointment_failed));
                        }
                    }
                });

        mSubscription.add(subscription);
    }

    @Override
    public void cancelAppointment(int tutorId, long time, final Schedule s, final int pos, final ScheduleListAdapter adapter) {
        Subscription subscription = ServiceRest.getInstance(scheduleView.getContext())
                .getStudentApi()
                .cancelAppointment(tutorId, time)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CancelAppointmentResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(scheduleView, e);
                    }

                    @Override
                    public void onNext(CancelAppointmentResponse cancelAppointmentResponse) {
                        // On success the message depends on isTooLate(): true selects
                        // guarantee_money_has_send_to_tutor and false selects
                        // guarantee_money_has_send_return. Both occupancy flags are then cleared
                        // before the row is redrawn and the profile event is posted.
                        if (cancelAppointmentResponse.getStatus() == 0) {
                            if (cancelAppointmentResponse.getData().isTooLate())
                                scheduleView.showSnackbarMessage(getString(
                                        scheduleView, R.string.guarantee_money_has_send_to_tutor));
                            else
                                scheduleView.showSnackbarMessage(getString(
                                        scheduleView, R.string.guarantee_money_has_send_return));

                            s.setSelfOccupied(false);
                            s.setOccupied(false);
                            adapter.notifyItemChanged(pos);

                            EventBus.getDefault().post(new UpdateUserProfileEvent());

                        } else {
                            scheduleView.showSnackbarMessage(getString(
                                    scheduleView, R.string.cancel_appointment_failed));
                        }
                    }
                });

        mSubscription.add(subscription);
    }

    /**
     * 按日期把排期分到四天的列表中
     */
    private List<List<Schedule>> sortSchedule(List<Schedule> schedules) {
        // The result always holds exactly four lists, some possibly empty. Index d collects the
        // slots on the same day as getShiftDateUnixTime(d). A slot matching none of the four days
        // appears in no list.
        List<List<Schedule>> sortedSchedules = new ArrayList<>();

        //规定时间四天
        for (int d = 0; d < 4; d++) {
            List<Schedule> list = new ArrayList<>();
            // Scans the full slot list once for each day, and slots keep their input order within
            // each day's list.
            for (int i = 0; i < schedules.size(); i++) {
                // The time-zone offset is added only to the slot time, not to the shifted day
                // value it is compared against.
                long unixtime = schedules.get(i).getSchedule() + TimeUtils.getTimeZoneOffset();
                long shiftUnitime = TimeUtils.getShiftDateUnixTime(d);
                if (TimeUtils.isSameDay(unixtime, shiftUnitime))
                    list.add(schedules.get(i));
            }

            sortedSchedules.add(list);
        }

        return sortedSchedules;
    }
}
