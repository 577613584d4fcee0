/*
 * Checks buying one of a lesson's bundles with the account balance. The test sets the demo balance
 * on the test server and opens lesson 5, whose bundle costs 220 yuan. It checks the price and the
 * buy label, presses buy and waits for the success message. Reopening the lesson must then offer a
 * call instead. The "show more" link must open StudentsListActivity with the demo student among
 * the buyers.
 */
package com.bravador.tictalk.course;

import android.app.Activity;
import android.widget.TextView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.course.oneToOneCourse.lessondetail.ui.StudentsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static apphost.AppHost.*;
import static com.bravador.tictalk.course.CourseScreens.*;
import static org.junit.Assert.*;

/** A lesson's detail shows its bundles; buying one from the balance succeeds and the lesson lists the buyer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuyBundleTest {

    @Test
    public void buysBundleFromBalance() throws Exception {
        // A balance of 50000 is enough for the 220-yuan bundle.
        server().setBalance(DEMO, 50000);
        signIn(DEMO, "123456");
        Activity detail = openLesson(5);   // Phonics for Kids, bundle 107: 220 yuan, tutor online
        // The price is shown with the 元 (yuan) sign.
        assertTrue(screen(detail).contains("220元"));
        assertEquals(detail.getString(R.string.buy_lesson), ((TextView) detail.findViewById(R.id.buy_call_bt)).getText().toString());
        show(detail, 1);

        detail.findViewById(R.id.buy_call_bt).performClick();
        assertTrue(waitUntil(() -> screen(detail).contains(detail.getString(R.string.bought_successfully))));
        show(detail, 2);

        // The lesson is opened again, so the button is read from freshly loaded data: call shows
        // that the purchase was stored.
        Activity again = openLesson(5);
        assertEquals(again.getString(R.string.call_tutor), ((TextView) again.findViewById(R.id.buy_call_bt)).getText().toString());
        again.findViewById(R.id.show_more).performClick();
        // lastStarted drops any earlier starts from the queue, so the launched screen is the one
        // "show more" opened.
        Activity students = launch(lastStarted());
        assertEquals(StudentsListActivity.class, students.getClass());
        assertTrue(screen(students).contains("Demo Student"));
    }
}
