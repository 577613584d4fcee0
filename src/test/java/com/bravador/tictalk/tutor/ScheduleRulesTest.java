/*
 * Checks two display rules in the running app under Robolectric. On the schedule screen it checks
 * how each slot's button looks and what a tap on it opens. On the appointment record screen it
 * checks how appointments are grouped under day headers and which rows show a countdown. Both
 * tests sign in, launch the real screen, wait briefly, then push hand-built lists straight into
 * the screen through notifyData or notifyListData, replacing whatever the server sent. The second
 * test also runs its list through the presenter's initAppointmentDatas to get the typed rows the
 * adapter draws.
 */
package com.bravador.tictalk.tutor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.appointment.model.AppointmentData;
import com.bravador.tictalk.account.appointment.presenter.AppointmentRecordPresenterImpl;
import com.bravador.tictalk.account.appointment.ui.AppointmentRecordActivity;
import com.bravador.tictalk.base.common.TimeUtils;
import com.bravador.tictalk.tutor.schedule.model.Schedule;
import com.bravador.tictalk.tutor.schedule.ui.ScheduleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static apphost.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The rules J17 and J18 rest on: slot states and the 3-hour rule; day headers and today's countdown. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleRulesTest {
    /**
     * Seconds; every slot time in the first test is an offset from this one reading, taken when
     * the test instance is created.
     */
    private final long now = TimeUtils.getCurrentTimeSec();

    /**
     * One slot starting at second at: occupied means anyone holds it, mine means the signed-in
     * user does.
     */
    private static Schedule slot(long at, boolean occupied, boolean mine) {
        Schedule s = new Schedule();
        s.setSchedule(at);
        s.setOccupied(occupied);
        s.setSelfOccupied(mine);
        return s;
    }

    /**
     * The drawable resource the button of the i-th laid-out child was created from, so the test
     * can compare resource ids instead of Drawable objects; i counts children on screen, not
     * positions in the data.
     */
    private static int background(RecyclerView slots, int i) {
        return shadowOf(slots.getChildAt(i).findViewById(R.id.appointment_bt).getBackground()).getCreatedFromResId();
    }

    @Test
    public void slotStatesAndTheThreeHourRule() throws Exception {
        signIn("13800000000", "123456");
        // no tutorId: the screen asks for tutor 0, which the server does not know, so these slots are its first
        Activity screen = launch(new Intent(RuntimeEnvironment.getApplication(), ScheduleActivity.class));
        // Lets the screen's own first load finish before the test replaces its data.
        idleFor(1000);
        List<Schedule> soon = Collections.singletonList(slot(now + 2 * 3600, false, false));
        // These times count from now, not from tomorrow: slot 0 is 2 h away, under the 3-hour
        // rule, while 1 (4 h, free), 2 (5 h, someone else's) and 3 (6 h, mine) are beyond it.
        List<Schedule> day = Arrays.asList(slot(now + 2 * 3600, false, false), slot(now + 4 * 3600, false, false),
                slot(now + 5 * 3600, true, false), slot(now + 6 * 3600, true, true));
        ((ScheduleActivity) screen).notifyData(Arrays.asList(soon, day, soon, soon));
        // The four lists fill the day tabs in order, so tab 1 gets the four-slot list and tabs 0,
        // 2 and 3 get only the 2-hour slot; day waits until the tab's list has children.
        final RecyclerView tomorrow = ScheduleTest.day(screen, 1);

        // Fragment 0 is today's tab, which holds only the 2-hour slot.
        View today = ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(View.VISIBLE, today.findViewById(R.id.no_schedule_hint).getVisibility());   // nothing 3 h ahead
        // A slot under 3 h away keeps its row but hides its button.
        assertEquals(View.GONE, tomorrow.getChildAt(0).findViewById(R.id.appointment_bt).getVisibility());
        // Free and far enough gives white; someone else's booking gives grey; the user's own
        // booking gives the booked background.
        assertEquals(R.drawable.bg_white_all_radius, background(tomorrow, 1));
        assertEquals(R.drawable.bg_grey_all_radius, background(tomorrow, 2));
        assertEquals(R.drawable.ic_appointmented_bt_bg, background(tomorrow, 3));

        // assertSame then passes only if the next click opened no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        tomorrow.getChildAt(2).findViewById(R.id.appointment_bt).performClick();     // someone else's: no dialog
        assertSame(before, ShadowDialog.getLatestDialog());
        tomorrow.getChildAt(3).findViewById(R.id.appointment_bt).performClick();     // mine: cancel
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(screen.getString(R.string.confirm_cancel_appointment)));
        tomorrow.getChildAt(1).findViewById(R.id.appointment_bt).performClick();     // free: book
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(screen.getString(R.string.appointment_rule)));
    }

    @Test
    public void dayHeadersAndTodaysCountdown() throws Exception {
        long now = TimeUtils.getCurrentTimeSec();
        // TIME_DAY is a day in seconds, so now % TIME_DAY is the seconds since the last multiple
        // of TIME_DAY. With 600 s or less left, e.g. 300 s, it sleeps 301 s and lands 1 s into the
        // next day, keeping the slot now + 330 s on the same day.
        if (now % TimeUtils.TIME_DAY > TimeUtils.TIME_DAY - 600) {      // today's slot must stay today: wait for the new day
            Thread.sleep((TimeUtils.TIME_DAY - now % TimeUtils.TIME_DAY + 1) * 1000);
            now = TimeUtils.getCurrentTimeSec();
        }
        signIn("13800000000", "123456");
        Activity screen = launch(new Intent(RuntimeEnvironment.getApplication(), AppointmentRecordActivity.class));
        idleFor(500);
        // Start of the next day: now rounded down to a multiple of TIME_DAY, plus one day. E.g.
        // 3600 s into the day gives now - 3600 + TIME_DAY.
        long tomorrow = now - now % TimeUtils.TIME_DAY + TimeUtils.TIME_DAY;
        List<AppointmentData> mine = new ArrayList<>();
        // One appointment today 5.5 min ahead, two tomorrow at 9 h and 12 h past its start, one at
        // the start of the day after.
        for (long at : new long[] {now + 5 * 60 + 30, tomorrow + 9 * 3600, tomorrow + 12 * 3600, tomorrow + TimeUtils.TIME_DAY}) {
            AppointmentData a = new AppointmentData();
            a.setSchedule(at);
            mine.add(a);
        }
        List<AppointmentData> rows = new AppointmentRecordPresenterImpl((AppointmentRecordActivity) screen).initAppointmentDatas(mine);
        List<Integer> types = new ArrayList<>();
        for (AppointmentData row : rows) {
            types.add(row.getType());
        }
        // Type 1 opens each of the three day groups. Type 2 is today's appointment, whose row
        // shows the countdown. Type 3 marks the later ones, whose rows hide it.
        assertEquals(Arrays.asList(1, 2, 1, 3, 3, 1, 3), types);

        RecyclerView list = (RecyclerView) screen.findViewById(R.id.appointment_record_rv);
        // the rows the server sent are replaced; each of these needs a tutor to show
        for (AppointmentData row : mine) {
            setTutor(row);
        }
        ((AppointmentRecordActivity) screen).notifyListData(rows);
        // Lets the RecyclerView lay out the new rows before their child views are read.
        idleFor(300);
        // Child 1 is today's appointment, 330 s ahead less the time the test has taken, and reads
        // as 5m.
        assertEquals("5m", ((TextView) list.getChildAt(1).findViewById(R.id.item_appointment_count_down_time)).getText().toString());
        // Child 3 is tomorrow's first appointment: no countdown on a later day.
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.item_appointment_count_down_time).getVisibility());
    }

    /**
     * AppointmentData built in the test has no tutor, so a Tutor with a fixed name and an empty
     * avatar is written into its private fields by reflection.
     */
    private static void setTutor(AppointmentData row) throws Exception {
        java.lang.reflect.Field tutor = AppointmentData.class.getDeclaredField("tutor");
        tutor.setAccessible(true);
        AppointmentData.Tutor t = new AppointmentData.Tutor();
        java.lang.reflect.Field name = AppointmentData.Tutor.class.getDeclaredField("name");
        name.setAccessible(true);
        name.set(t, "Liam Davis");
        java.lang.reflect.Field avatar = AppointmentData.Tutor.class.getDeclaredField("avatar");
        avatar.setAccessible(true);
        avatar.set(t, "");
        tutor.set(row, t);
    }
}
