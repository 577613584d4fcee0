/*
 * Drives booking against the test server. The path goes from a tutor's detail page to the
 * schedule, books tomorrow's first slot, sees it held on a freshly launched schedule, and cancels
 * it. A user with no balance gets the refusal message instead. The helper day returns a day tab's
 * slot list once it has rows; ScheduleRulesTest uses it too. tapAndConfirm clicks a slot, presses
 * the positive button of the dialog it opens and waits for a given message.
 */
package com.bravador.tictalk.tutor;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.login.ui.LoginActivity;
import com.bravador.tictalk.account.profile.ui.EditInfoActivity;
import com.bravador.tictalk.tutor.schedule.ui.ScheduleActivity;
import com.bravador.tictalk.tutor.tutorDetail.ui.TutorDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static apphost.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Book a slot in a tutor's schedule and cancel it; too little balance gets the app's own message. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScheduleTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The slot buttons of one day tab (0 today, 1 tomorrow, ...), once the schedule has loaded. */
    static RecyclerView day(Activity schedule, int tab) throws Exception {
        // The fragment at position tab is taken as that day's page, so fragments must be added one
        // per day in tab order.
        Fragment page = ((FragmentActivity) schedule).getSupportFragmentManager().getFragments().get(tab);
        final RecyclerView slots = (RecyclerView) page.getView().findViewById(R.id.appointment_rv);
        // Fails the test here rather than returning an empty list if the slots never load.
        assertTrue(waitUntil(() -> slots.getChildCount() > 0));
        return slots;
    }

    /** Taps a slot and confirms the dialog it opens; true once the screen shows the message. */
    static boolean tapAndConfirm(final Activity schedule, RecyclerView slots, int index, final String message) throws Exception {
        // index counts laid-out children, so it must be a slot on screen.
        slots.getChildAt(index).findViewById(R.id.appointment_bt).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // True once the message appears anywhere in the window's text; false if waitUntil gives
        // up.
        return waitUntil(() -> texts(schedule.getWindow().getDecorView()).contains(message));
    }

    @Test
    public void bookAndCancelASlot() throws Exception {
        signIn("13800000000", "123456");
        // Tutor 7; the detail page must pass this id on to the schedule screen as tutorId.
        final Activity detail = launch(new Intent(app, TutorDetailActivity.class).putExtra("id", 7));
        // The name appearing marks the detail as loaded, so the schedule button has its tutor.
        assertTrue(waitUntil(() -> ((TextView) detail.findViewById(R.id.aty_teacher_detail_name)).getText().length() > 0));
        detail.findViewById(R.id.aty_teacher_detail_schedule_bt).performClick();
        // The started intent is taken off the queue and kept, so the same intent can launch the
        // schedule twice.
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(7, open.getIntExtra("tutorId", 0));
        Activity schedule = launch(open);
        RecyclerView tomorrow = day(schedule, 1);
        // Tomorrow's first slot on the test server starts at 10:00.
        assertEquals("10:00", ((TextView) tomorrow.getChildAt(0).findViewById(R.id.appointment_bt)).getText().toString());

        assertTrue(tapAndConfirm(schedule, tomorrow, 0, app.getString(R.string.make_appointment_success)));
        show(schedule, 1);
        // the server now holds it: a fresh schedule screen shows the slot as mine
        Activity again = launch(open);
        assertEquals(R.drawable.ic_appointmented_bt_bg,
                shadowOf(day(again, 1).getChildAt(0).findViewById(R.id.appointment_bt).getBackground()).getCreatedFromResId());

        // On the user's own slot the tap opens the cancel dialog; confirming it shows the
        // money-returned message.
        assertTrue(tapAndConfirm(again, day(again, 1), 0, app.getString(R.string.guarantee_money_has_send_return)));
    }

    @Test
    public void tooLittleBalanceIsRefused() throws Exception {
        server();
        freshProcess();
        // The user logs in through the real login screen instead of signIn, as a second phone
        // number.
        Activity login = launch(new Intent(app, LoginActivity.class));   // 13900000000 has no balance
        ((TextView) login.findViewById(R.id.aty_login_phone_edittext)).setText("13900000000");
        ((TextView) login.findViewById(R.id.aty_login_pwd_edittext)).setText("123456");
        login.findViewById(R.id.aty_login_button).performClick();
        // A successful login leads to EditInfoActivity; peek leaves that intent queued.
        assertTrue(waitUntil(() -> {
            Intent next = shadowOf(login).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(EditInfoActivity.class.getName());
        }));

        // Goes straight to the schedule with tutorId 7, without the detail page.
        Activity schedule = launch(new Intent(app, ScheduleActivity.class).putExtra("tutorId", 7));
        assertTrue(tapAndConfirm(schedule, day(schedule, 1), 0, app.getString(R.string.no_enough_balance)));
        show(schedule, 2);
    }
}
