/*
 * Books slots on a tutor's schedule using ScheduleTest's helpers, then reaches the appointment
 * list from the 'me' tab, index 3, and cancels from there. Each test books with a different tutor
 * id and checks by that tutor's name. A successful cancel must remove the row from the open list
 * and also from a freshly opened list, which shows the server dropped it too. The last test makes
 * the server fail the cancel and expects the row to stay.
 */
package com.bravador.tictalk.tutor;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.appointment.ui.AppointmentRecordActivity;
import com.bravador.tictalk.app.ui.MainActivity;
import com.bravador.tictalk.tutor.schedule.ui.ScheduleActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static apphost.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A booked slot shows among my appointments (from the 'me' tab) and can be cancelled there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppointmentRecordTest {
    /**
     * Robolectric's application, used both to build intents and to read the started ones.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The 'me' tab entry only records a start intent, so the target is checked and then launched
     * by hand. Returns the live appointment list screen.
     */
    private Activity openFromMeTab() throws Exception {
        Activity main = launch(new Intent(app, MainActivity.class));
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        idleFor(500);
        main.findViewById(R.id.appointment_layout).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(AppointmentRecordActivity.class.getName(), open.getComponent().getClassName());
        return launch(open);
    }

    @Test
    public void seeAndCancelMyAppointment() throws Exception {
        signIn("13800000000", "123456");
        Activity schedule = launch(new Intent(app, ScheduleActivity.class).putExtra("tutorId", 12));
        // Books slot 0 two days ahead and asserts that the booking-success text is what
        // tapAndConfirm reports.
        assertTrue(ScheduleTest.tapAndConfirm(schedule, ScheduleTest.day(schedule, 2), 0, app.getString(R.string.make_appointment_success)));   // Grace Evans, the day after tomorrow

        Activity records = openFromMeTab();
        final RecyclerView list = (RecyclerView) records.findViewById(R.id.appointment_record_rv);
        assertTrue(waitUntil(() -> texts(list).contains("Grace Evans")));
        show(records, 1);
        View row = list.getChildAt(1);                                        // 0 is the day header
        row.findViewById(R.id.cancel_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Gives the cancel request and the list update time to finish before the row is checked.
        idleFor(1500);
        assertFalse(texts(list).contains("Grace Evans"));

        // A new screen built from scratch cannot reuse the old adapter, so the row's absence here
        // reflects what the server returned.
        final RecyclerView fresh = (RecyclerView) openFromMeTab().findViewById(R.id.appointment_record_rv);
        idleFor(1500);
        assertFalse(texts(fresh).contains("Grace Evans"));                   // the server no longer holds it
    }

    @Test
    public void cancellingTwoAppointmentsInARowCancelsBoth() throws Exception {
        signIn("13800000000", "123456");
        Activity schedule = launch(new Intent(app, ScheduleActivity.class).putExtra("tutorId", 13));
        String booked = app.getString(R.string.make_appointment_success);
        assertTrue(ScheduleTest.tapAndConfirm(schedule, ScheduleTest.day(schedule, 3), 0, booked));   // Lucas White, in three days
        // Waits between the two bookings of the same day.
        idleFor(3000);
        // Slot 1 of the same day is booked, so two distinct appointments exist.
        assertTrue(ScheduleTest.tapAndConfirm(schedule, ScheduleTest.day(schedule, 3), 1, booked));
        idleFor(1500);

        final RecyclerView list = (RecyclerView) openFromMeTab().findViewById(R.id.appointment_record_rv);
        assertTrue(waitUntil(() -> texts(list).contains("Lucas White")));
        idleFor(500);
        // All matching rows are collected before any cancel, so the loop acts on views held from
        // the first layout.
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("Lucas White")) rows.add(list.getChildAt(i));
        }
        // The two bookings must show as two separate rows.
        assertEquals(2, rows.size());
        for (View row : rows) {                                               // the lower row is not bound again in between
            row.findViewById(R.id.cancel_button).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idleFor(1500);
        }
        assertFalse(texts(list).contains("Lucas White"));

        final RecyclerView fresh = (RecyclerView) openFromMeTab().findViewById(R.id.appointment_record_rv);
        idleFor(1500);
        assertFalse(texts(fresh).contains("Lucas White"));
    }

    @Test
    public void aCancellationTheServerFailsKeepsTheAppointmentListed() throws Exception {
        signIn("13800000000", "123456");
        Activity schedule = launch(new Intent(app, ScheduleActivity.class).putExtra("tutorId", 14));
        assertTrue(ScheduleTest.tapAndConfirm(schedule, ScheduleTest.day(schedule, 3), 0, app.getString(R.string.make_appointment_success)));   // Chloe King

        final RecyclerView list = (RecyclerView) openFromMeTab().findViewById(R.id.appointment_record_rv);
        assertTrue(waitUntil(() -> texts(list).contains("Chloe King")));
        idleFor(500);
        // Makes the server fail the next request on tutor 14's appointments path, which is the
        // cancel.
        server().failNext("/student/tutors/14/appointments/");
        // Only one booking was made with Chloe King, so at most one cancel button is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("Chloe King")) list.getChildAt(i).findViewById(R.id.cancel_button).performClick();
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(1500);
        assertTrue(texts(list).contains("Chloe King"));                        // still booked on the server
    }
}
