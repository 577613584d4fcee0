/*
 * Buys a bundle and a recorded course for the demo student, then opens my courses from the me tab.
 * The bundle shows on the first page with a call-tutor action. The course shows on the second page
 * with its paid price. Pages are switched directly on the view pager, without animation.
 */
package com.bravador.tictalk.account.myCourse;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.myCourse.ui.MyCourseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static apphost.AppHost.*;
import static com.bravador.tictalk.course.CourseScreens.*;
import static org.junit.Assert.*;

/** A bought bundle and a bought recorded course show under my courses, reached from the me tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCoursesTest {

    @Test
    public void boughtBundleAndCourseShowUnderMyCourses() throws Exception {
        // Gives the demo student enough balance for both purchases.
        server().setBalance(DEMO, 50000);
        signIn(DEMO, "123456");
        buyFirstBundle(7);   // Pronunciation Clinic, bundle 109: 120 minutes, 30 days
        buyCourse(9);        // IELTS Linking Words, 8.00 yuan

        Activity me = mainTab(3);
        me.findViewById(R.id.my_course_layout).performClick();
        final Activity mine = launch(lastStarted());
        assertEquals(MyCourseActivity.class, mine.getClass());
        final View lessons = mine.findViewById(R.id.course_rv);
        assertTrue(waitUntil(() -> texts(lessons).contains("Pronunciation Clinic")));
        show(mine, 1);
        // A bought bundle offers calling its tutor.
        assertTrue(texts(lessons).contains(mine.getString(R.string.call_tutor)));

        ((ViewPager) mine.findViewById(R.id.switch_view_pager)).setCurrentItem(1, false);
        assertTrue(waitUntil(() -> screen(mine).contains("IELTS Linking Words")));
        show(mine, 2);
        // The paid label must carry the course's price of 8.00.
        assertTrue(screen(mine), screen(mine).contains("已购买¥8.00"));
    }
}
