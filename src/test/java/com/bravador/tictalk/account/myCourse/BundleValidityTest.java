/*
 * Buys a bundle for the demo student and checks that my courses lists its remaining time and its
 * expiry date. After the fake server expires it, the call button shows the not-valid text, and
 * tapping it shows the same text as a message. The myCourses helper opens the list from the me tab
 * each time, so the second visit sees the server's new state.
 */
package com.bravador.tictalk.account.myCourse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.myCourse.ui.MyCourseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static apphost.AppHost.*;
import static com.bravador.tictalk.course.CourseScreens.*;
import static org.junit.Assert.*;

/** My 1-to-1 courses: a bundle shows its time left and expiry; once it is no longer valid it can't be called. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BundleValidityTest {

    /**
     * Opens my courses from the me tab and waits until the course list shows the bought course's
     * title before returning.
     */
    static Activity myCourses() throws Exception {
        Activity me = mainTab(3);
        me.findViewById(R.id.my_course_layout).performClick();
        final Activity mine = launch(lastStarted());
        assertEquals(MyCourseActivity.class, mine.getClass());
        assertTrue(waitUntil(() -> texts(mine.findViewById(R.id.course_rv)).contains("TOEFL Integrated Tasks")));
        return mine;
    }

    @Test
    public void expiredBundleShowsNotValidAndIsNotCalled() throws Exception {
        // Gives the demo student enough balance to buy the bundle.
        server().setBalance(DEMO, 100000);
        signIn(DEMO, "123456");
        buyFirstBundle(2);   // bundle 103: 300 minutes, valid 60 days, tutor online
        Activity mine = myCourses();
        String row = texts(mine.findViewById(R.id.course_rv)).toString();
        // The remaining-time label must read 300:00, the bundle's full 300 minutes.
        assertTrue(row, row.contains("剩余时间 300:00"));
        // The expected expiry is now plus 60 days, 60 × 86400000 ms, formatted as day/month/year
        // in the default locale.
        String expiry = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(System.currentTimeMillis() + 60 * 86400000L));
        assertTrue(row, row.contains(expiry));

        // The server marks bundle 103 as expired, and my courses is then opened again from the
        // start.
        server().expireBundle(DEMO, 103);
        final Activity later = myCourses();
        TextView call = (TextView) later.findViewById(R.id.call_button);
        assertEquals(later.getString(R.string.course_valid), call.getText().toString());
        call.performClick();
        // The text must appear exactly twice, once on the button and once in the message shown
        // after the tap.
        assertTrue(waitUntil(() -> texts(later.getWindow().getDecorView()).stream()
                .filter(later.getString(R.string.course_valid)::equals).count() == 2));   // the button and the message
    }
}
