/*
 * Checks the tutors tab of the main screen. Page 1 loads 12 tutors, load-more adds the remaining
 * 2, and an avatar must replace its placeholder. Tapping the already selected tab opens the
 * filter. Confirming any filter reloads page 1, and the next load-more must again fetch page 2. A
 * female, pronunciation filter narrows the list to two tutors, and pull-to-refresh keeps that
 * filter. Tapping the second of them opens detail with id 8.
 */
package com.bravador.tictalk.tutor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.app.ui.MainActivity;
import com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView;
import com.bravador.tictalk.tutor.tutorDetail.ui.TutorDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static apphost.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The tutors tab pages through the tutors; tapping the selected tab again opens the filter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowseTutorsTest {

    @Test
    public void tutorsTabPagesAndFilters() throws Exception {
        signIn("13800000000", "123456");
        Activity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        PullLoadMoreRecyclerView pull = (PullLoadMoreRecyclerView) main.findViewById(R.id.tutor_grid_rv);
        final RecyclerView grid = pull.getmRecyclerView();
        assertTrue(waitUntil(() -> grid.getAdapter().getItemCount() == 12));   // page 1 of 14
        ImageView avatar = (ImageView) grid.getChildAt(0).findViewById(R.id.tutor_avatar);
        // The placeholder is a GradientDrawable, so any other drawable means the server's image
        // was loaded.
        assertTrue(waitUntil(() -> !(avatar.getDrawable() instanceof GradientDrawable)));   // the server's picture, not the placeholder
        show(main, 1);
        // Scrolling far past the end makes the pull view ask for the next page.
        grid.scrollBy(0, 5000);                                                 // load more
        assertTrue(waitUntil(() -> grid.getAdapter().getItemCount() == 14));

        // Called with no ids, filter confirms the dialog with no boxes checked, which still
        // reloads the list.
        filter(main);                                                           // a filter reloads page 1 ...
        assertTrue(waitUntil(() -> grid.getAdapter().getItemCount() == 12));
        grid.scrollBy(0, -5000);
        // Going back to the top and down again fires load-more on the reloaded list. Reaching 14
        // shows the page counter restarted after the filter.
        grid.scrollBy(0, 5000);                                                 // ... and load-more asks for page 2
        assertTrue(waitUntil(() -> grid.getAdapter().getItemCount() == 14));

        filter(main, R.id.gender_female_button, R.id.good_at_correct_pronounce_button);
        assertTrue(waitUntil(() -> grid.getAdapter().getItemCount() == 2));
        show(main, 2);
        // The order of the names is asserted, not just their membership.
        assertEquals(Arrays.asList("Emma Hart", "Ava Clarke"), names(grid));

        pull.refresh();                                                         // pull to refresh keeps the filter
        idleFor(1000);
        assertEquals(Arrays.asList("Emma Hart", "Ava Clarke"), names(grid));
        // Child 1 is Ava Clarke, whose detail intent must carry id 8.
        grid.getChildAt(1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TutorDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(8, detail.getIntExtra("id", 0));
    }

    /** Taps the selected tutors tab again, checks the given boxes in the filter dialog and confirms. */
    static void filter(Activity main, int... ids) throws Exception {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(0).select();
        // Selecting tab 0 again opens the filter dialog. The short idle lets it appear before the
        // latest dialog is fetched.
        idleFor(200);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Each id is clicked once to toggle it, and an empty list leaves every box as it was.
        for (int id : ids) {
            dialog.findViewById(id).performClick();
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Reads the name of each currently attached child in order. Rows not laid out are left out,
     * not every adapter item.
     */
    static List<String> names(RecyclerView grid) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            out.add(((android.widget.TextView) grid.getChildAt(i).findViewById(R.id.tutor_name)).getText().toString());
        }
        return out;
    }
}
