/*
 * Checks the recorded-courses page of the courses tab. The test signs in the demo student, opens
 * tab 1 and moves the pager to its second page. It waits for courses and categories to load, picks
 * the "Grammar" category, and checks that the list is filtered. Opening a course must then start
 * the video detail screen with that course's id. The list's child 0 holds the category row and the
 * following children hold courses.
 */
package com.bravador.tictalk.course;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView;
import com.bravador.tictalk.course.recordCourse.video.ui.VideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static apphost.AppHost.*;
import static com.bravador.tictalk.course.CourseScreens.*;
import static org.junit.Assert.*;

/** The courses tab's second page lists recorded courses, filters them by category and opens one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowseCoursesTest {

    @Test
    public void recordedCoursesPageFiltersAndOpensCourse() throws Exception {
        signIn(DEMO, "123456");
        Activity main = mainTab(1);
        ((ViewPager) main.findViewById(R.id.choose_course_viewpager)).setCurrentItem(1, false);
        idleFor(300);
        final RecyclerView list = ((PullLoadMoreRecyclerView) main.findViewById(R.id.course_list_rv)).getmRecyclerView();
        // The wait needs both a course title and a category name, so the list's rows and its
        // category row are bound.
        assertTrue(waitUntil(() -> texts(list).contains("Word Stress Basics") && texts(list).contains("Grammar")));
        show(main, 1);

        ((ViewGroup) list.getChildAt(0).findViewById(R.id.category_linear)).getChildAt(2).performClick();   // "Grammar" (0 is "all")
        // After filtering, a grammar course must be listed and the earlier course must be gone.
        assertTrue(waitUntil(() -> texts(list).contains("Articles: a, an, the") && !texts(list).contains("Word Stress Basics")));

        // Child 1 is the first course row after the category row at child 0.
        list.getChildAt(1).findViewById(R.id.course_cover).performClick();
        Intent detail = lastStarted();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The course opened must be the one with id 8.
        assertEquals(8, detail.getIntExtra(VideoDetailActivity.VIDEO_ID, 0));
    }
}
