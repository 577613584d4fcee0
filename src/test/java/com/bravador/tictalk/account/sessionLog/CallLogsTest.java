/*
 * Checks that a call made by the student shows up in the 'me' tab's practice record, and what
 * tapping its rows does. The test creates the call through the REST API: it pushes a call to tutor
 * 8, fetches the current call, and waits just over a second before the test server ends it. It
 * then goes from the main screen's practice record entry to the call log list. There, row 0 is the
 * date header and row 1 the call. tap() sends raw touch events because the rows react through the
 * list's item touch listener.
 */
package com.bravador.tictalk.account.sessionLog;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.sessionLog.ui.CallLogsActivity;
import com.bravador.tictalk.app.ui.MainActivity;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.tutor.tutorDetail.ui.TutorDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import apphost.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "me" tab's practice record lists the calls made, under a date row; a call opens its tutor, the date row nothing. */
@RunWith(RobolectricTestRunner.class)
public class CallLogsTest {

    @Test
    public void meTabListsTheCallsMade() throws Exception {
        AppHost.signIn("13800000000", "123456");
        // A call with tutor 8 that the tutor ends after a second.
        ServiceRest api = ServiceRest.getInstance(RuntimeEnvironment.getApplication());
        // pushCall and getCurrentCall are run to completion one after the other, so the call
        // exists and is current before the server is asked to end it.
        api.getStudentApi().pushCall(8).toBlocking().single();
        api.getStudentApi().getCurrentCall().toBlocking().single();
        // Sleeping 1100 ms makes the call last more than a second; the server's end call must then
        // return a positive value.
        Thread.sleep(1100);
        assertTrue(AppHost.server().endCurrentCall("13800000000") > 0);

        Activity main = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        // Idling lets the 'me' tab finish loading before its practice record entry is clicked.
        AppHost.idleFor(1000);
        main.findViewById(R.id.practice_record_layout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CallLogsActivity.class.getName(), next.getComponent().getClassName());

        Activity logs = AppHost.launch(next);
        RecyclerView list = ((com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView) logs.findViewById(R.id.practice_history_rv)).getmRecyclerView();
        // More than one item means the date header plus at least one call row are in the adapter.
        assertTrue(AppHost.waitUntil(() -> list.getAdapter().getItemCount() > 1));
        // The extra idle lets the rows be laid out, so that getChildAt returns bound views.
        AppHost.idleFor(300);
        List<String> row = AppHost.texts(list.getChildAt(1));
        assertTrue(row.toString(), row.contains("Ava Clarke"));
        // Empties the queue of started activities, so the null check after the header tap sees
        // only what that tap starts.
        while (shadowOf(logs).getNextStartedActivity() != null) {
        }
        tap(list, list.getChildAt(0));   // the day header opens nothing
        assertNull(shadowOf(logs).getNextStartedActivity());
        tap(list, list.getChildAt(1));
        Intent tutor = shadowOf(logs).getNextStartedActivity();
        assertEquals(TutorDetailActivity.class.getName(), tutor.getComponent().getClassName());
        // The tutor screen must get the id 8 of the tutor the call was pushed to.
        assertEquals(8, tutor.getIntExtra("id", 0));
    }

    /** A finger tap on a row, as the list's item touch listener sees it. */
    static void tap(RecyclerView list, View row) throws Exception {
        // getX and getY are relative to the list, so adding 5 px puts the touch just inside the
        // row's top-left corner, in the list's own coordinates.
        float x = row.getX() + 5, y = row.getY() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes at 50 ms on the same spot, so the gesture is a short tap rather than
        // a long press or a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling after the tap lets the listener's handling run before the caller checks for a
        // started activity.
        AppHost.idleFor(300);
    }
}
