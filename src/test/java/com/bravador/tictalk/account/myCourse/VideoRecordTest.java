/*
 * Plays a free course and buys a paid one, then opens the video records from the me tab. The
 * watch-history page must list both courses. The spending page must list only the bought one. The
 * page helper reads the texts of whichever attached fragment has the given type, so each page is
 * checked apart from the other.
 */
package com.bravador.tictalk.account.myCourse;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.profile.ui.UserVideoRecordActivity;
import com.bravador.tictalk.account.profile.ui.VideoConsumptionRecordFragment;
import com.bravador.tictalk.account.profile.ui.VideoPlayRecordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.List;

import static apphost.AppHost.*;
import static com.bravador.tictalk.course.CourseScreens.*;
import static org.junit.Assert.*;

/** Courses played show in the watch history, courses bought in the video spending list (me tab). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoRecordTest {

    @Test
    public void historyAndSpendingListThePlayedAndBoughtCourses() throws Exception {
        // Gives the demo student enough balance for the paid course.
        server().setBalance(DEMO, 20000);
        signIn(DEMO, "123456");
        // The free course is played but not bought, so it must reach the history and stay out of
        // the spending list.
        play(openCourse(1), 5);   // The TH Sounds, free
        buyCourse(8);             // Articles: a, an, the, 6.00 yuan

        Activity me = mainTab(3);
        me.findViewById(R.id.video_record_layout).performClick();
        final Activity records = launch(lastStarted());
        assertEquals(UserVideoRecordActivity.class, records.getClass());
        // The bought course also appears in the watch history alongside the played one.
        assertTrue(waitUntil(() -> page(records, VideoPlayRecordFragment.class).contains("The TH Sounds")
                && page(records, VideoPlayRecordFragment.class).contains("Articles: a, an, the")));
        show(records, 1);

        ((ViewPager) records.findViewById(R.id.switch_view_pager)).setCurrentItem(1, false);
        // Gives the spending page 300 ms of idle time to load before it is read once.
        idleFor(300);
        List<String> spending = page(records, VideoConsumptionRecordFragment.class);
        // Both conditions are needed, so a list that wrongly includes the free course fails too.
        assertTrue(spending.toString(), spending.contains("Articles: a, an, the") && !spending.contains("The TH Sounds"));
    }

    /**
     * Returns the texts of the first attached fragment of the given type, or an empty list while
     * none is attached, so a waitUntil around it simply keeps polling.
     */
    static List<String> page(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return texts(f.getView());
            }
        }
        return Collections.emptyList();
    }
}
