/*
 * Loads a tutor's schedule grouped into four day lists, and books or cancels single slots through
 * the student API. Each call runs its request on the io scheduler, delivers results on the Android
 * main thread, and adds its Subscription to the inherited mSubscription. A response status of 0
 * counts as success. Bookings and cancellations then change the passed Schedule, refresh its
 * adapter row by position and post UpdateUserProfileEvent. Other statuses only produce a snackbar
 * message.
 */
package com.bravador.tictalk.presenter;

import com.bravador.tictalk.R;
import com.bravador.tictalk.common.TimeUtils;
import com.bravador.tictalk.model.Schedule;
import com.bravador.tictalk.service.ServiceRest;
import com.bravador.tictalk.service.entities.CancelAppointmentResponse;
import com.bravador.tictalk.service.entities.Status;
import com.bravador.tictalk.service.entities.TutorScheduleResponse;
import com.bravador.tictalk.view.Adapter.ScheduleListAdapter;
import com.bravador.tictalk.view.common.event.UpdateUserProfileEvent;
import com.bravador.tictalk.view.view.ListView;
import com.bravador.tictalk.view.view.ScheduleView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchedulePresenterImpl extends BasePresenterImpl implements SchedulePresenter {

    ScheduleView scheduleView;
    ListView<List<Schedule>> listView;

    public SchedulePresenterImpl(ScheduleView scheduleView, ListView<List<Schedule>> listView) {
        this.scheduleView = scheduleView;
        this.listView = listView;
    }

    /**
     * Shows a loading state, fetches the schedule and hands it to listView as four per-day lists;
     * the 15 second timeout turns a stalled request into an onError call.
     */
    @Override
    public void getSchedules(int tutorId) {

        scheduleView.showLoading(null, getString(scheduleView, R.string.loading));
        Subscription subscription = ServiceRest.getInstance(scheduleView.getContext()).
                getStudentApi().getSchedules(tutorId)
                .timeout(15, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TutorScheduleResponse>() {

                    @Override
                    public void onCompleted() {
                        scheduleView.showContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading state is cleared on failure as well as on completion, before
                        // the error goes to handleError.
                        scheduleView.showContent();
                        handleError(scheduleView, e);
                    }

                    @Override
                    public void onNext(TutorScheduleResponse tutorScheduleResponse) {
                        // A non-zero status shows no message and leaves the list unchanged.
                        if(tutorScheduleResponse.getStatus() == 0) {
                            listView.notifyData(sortSchedule(tutorScheduleResponse.getData().getSchedules()));
                        }
                    }
                });
        mSubscription.add(subscription);
    }


    /**
     * The second argument, year, is forwarded unchanged to makeAppointment on the API. Unlike
     * getSchedules, this call has no timeout and shows no loading state.
     */
    @Override
    public void makeAppointment(int tutorId, int year, final Schedule schedule, final int position, final ScheduleListAdapter adapter) {

        Subscription subscription = ServiceRest.getInstance(scheduleView.getContext()).
                getStudentApi().makeAppointment(tutorId, year)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Status>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(scheduleView, e);
                    }

                    @Override
                    public void onNext(Status status) {

                        if (status.getStatus() == 0) {
                            // Marking the passed Schedule and notifying only its position updates
                            // that row without reloading the list, so position must still point at
                            // schedule in the adapter.
                            schedule.setSelfOccupied(true);
                            adapter.notifyItemChanged(position);
                            scheduleView.showSnackbarMessage(getString(scheduleView, R.string.make_appointment_success));
                            // 更新钱包余额
                            EventBus.getDefault().post(new UpdateUserProfileEvent());
                        }
                        else if(status.getStatus() == 1021)  // 余额不足
                        {
                            scheduleView.showSnackbarMessage(getString(scheduleView, R.string.no_enough_balance));
                        }
                        else {
                            scheduleView.showSnackbarMessage(getString(scheduleView, R.string.make_appointment_failed));
                        }
                    }
                });
        mSubscription.add(subscription);
    }


    /**
     * Mirrors makeAppointment for cancellation; the response also reports whether the cancellation
     * came too late, which chooses between two messages.
     */
    @Override
    public void cancelAppointment(int tutorId, int year, final Schedule schedule, final int position, final ScheduleListAdapter adapter) {

        Subscription subscription = ServiceRest.getInstance(scheduleView.getContext()).
                getStudentApi().cancelAppointment(tutorId, year)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CancelAppointmentResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(scheduleView, e);
                    }

                    @Override
                    public void onNext(CancelAppointmentResponse status) {

                        if (status.getStatus() == 0) {

                            // When isTooLate is true, the message says the guarantee money goes to
                            // the tutor; otherwise it says the money is returned.
                            if(status.getData().isTooLate())
                            {
                                scheduleView.showSnackbarMessage(getString(scheduleView, R.string.guarantee_money_has_send_to_tutor));
                            }
                            else {
                                scheduleView.showSnackbarMessage(getString(scheduleView, R.string.guarantee_money_has_send_return));
                            }
                            
                            // Both flags are cleared here, while a booking sets only selfOccupied.
                            schedule.setSelfOccupied(false);
                            schedule.setOccupied(false);
                            adapter.notifyItemChanged(position);

                            // 更新钱包余额
                            EventBus.getDefault().post(new UpdateUserProfileEvent());
                        } else {
                            scheduleView.showSnackbarMessage(getString(scheduleView, R.string.cancel_appointment_failed));
                        }
                    }
                });
        mSubscription.add(subscription);
    }

    /**
     * Builds exactly four lists, one for each day from TimeUtils.getShiftDateUnixTime(0) to
     * getShiftDateUnixTime(3). Each list holds, in input order, the schedules whose time plus
     * TimeUtils.getTimeZoneOffset() falls on that day. Schedules matching none of the four days
     * are dropped, and an empty input gives four empty lists. Each day rescans the whole input, so
     * the cost is 4 × schedules.size() checks.
     */
    final List<List<Schedule>> sortSchedule(List<Schedule> schedules)
    {
        List<List<Schedule>> list = new ArrayList<>();
        for(int i = 0; i< 4; i++)
        {
            List<Schedule> schedules1 = new ArrayList<>();
            for(int j = 0; j < schedules.size(); j++)
            {
                int unixTime = schedules.get(j).getSchedule() + TimeUtils.getTimeZoneOffset();
                int dayShiftUnixTime = TimeUtils.getShiftDateUnixTime(i);
                if(TimeUtils.isSameDay(unixTime, dayShiftUnixTime))
                {
                    schedules1.add(schedules.get(j));
                }
            }
            list.add(schedules1);
        }
        return list;
    }





}
