/*
 * Checks the 1-to-1 lessons list of the courses tab and where it leads. The test waits for a
 * lesson and the "Exams" category, then taps that category in the list's category row (child 0).
 * That opens SecondCategoryActivity. On that screen the test checks the title and that only the
 * first child category's lessons are listed. Tapping the first lesson row must then start the
 * lesson detail with lesson id 1.
 */
package com.bravador.tictalk.course;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView;
import com.bravador.tictalk.course.oneToOneCourse.lessondetail.ui.LessonDetailActivity;
import com.bravador.tictalk.course.oneToOneCourse.secondCategory.ui.SecondCategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static apphost.AppHost.*;
import static com.bravador.tictalk.course.CourseScreens.*;
import static org.junit.Assert.*;

/** The courses tab lists the 1-to-1 lessons with their categories; a category opens its second level. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowseLessonsTest {

    @Test
    public void coursesTabListsLessonsAndOpensCategoryAndLesson() throws Exception {
        signIn(DEMO, "123456");
        Activity main = mainTab(1);
        // The list sits inside PullLoadMoreRecyclerView, so the inner RecyclerView is taken to
        // read and click its rows.
        final RecyclerView list = ((PullLoadMoreRecyclerView) main.findViewById(R.id.lesson_list_rv)).getmRecyclerView();
        // The wait needs both a lesson title and a category name, so the rows and the category row
        // are bound before they are clicked.
        assertTrue(waitUntil(() -> texts(list).contains("IELTS Speaking Sprint") && texts(list).contains("Exams")));
        show(main, 1);

        ((ViewGroup) list.getChildAt(0).findViewById(R.id.category_linear)).getChildAt(1).performClick();   // "Exams" (0 is "all")
        Intent category = lastStarted();
        assertEquals(SecondCategoryActivity.class.getName(), category.getComponent().getClassName());
        // The category intent is launched by hand, because Robolectric only records a started
        // activity and does not run it.
        Activity second = launch(category);
        final RecyclerView secondList = ((PullLoadMoreRecyclerView) second.findViewById(R.id.lesson_list)).getmRecyclerView();
        assertTrue(waitUntil(() -> texts(secondList).contains("IELTS Band 7 Plan")));
        show(second, 2);
        // The second-level screen must show the name of the category that was tapped.
        assertTrue(screen(second).contains("Exams"));
        assertFalse(texts(secondList).contains("TOEFL Integrated Tasks"));   // first child, "IELTS", only

        // Child 1 is the first lesson row after child 0 of this list.
        secondList.getChildAt(1).performClick();
        Intent detail = lastStarted();
        assertEquals(LessonDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The lesson opened must be lesson 1.
        assertEquals(1, detail.getIntExtra(LessonDetailActivity.KEY_FOR_LESSON_ID, 0));
    }
}
