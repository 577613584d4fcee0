/*
 * Signs in, opens the 'me' tab (index 3) and taps its following count. The count must start the
 * list activity, which is then launched by hand. The test waits for two followed tutors, Emma Hart
 * and Li Na, and expects the second row to open tutor 5's detail page.
 */
package com.bravador.tictalk.tutor;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.bravador.tictalk.R;
import com.bravador.tictalk.app.ui.MainActivity;
import com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView;
import com.bravador.tictalk.tutor.fans.ui.FansListActivity;
import com.bravador.tictalk.tutor.tutorDetail.ui.TutorDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static apphost.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The 'me' tab's following count opens the tutors I follow; a row opens the tutor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FollowingListTest {

    @Test
    public void listsTheTutorsIFollow() throws Exception {
        signIn("13800000000", "123456");
        Activity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        idleFor(500);
        // The count tapped here uses the id aty_teacher_detail_fans_tv. Only the started intent's
        // class is checked.
        main.findViewById(R.id.aty_teacher_detail_fans_tv).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(FansListActivity.class.getName(), open.getComponent().getClassName());

        Activity fans = launch(open);
        // Kept as a View for texts. It is cast to ViewGroup further down to reach a row.
        final View list = ((PullLoadMoreRecyclerView) fans.findViewById(R.id.fans_linear_rv)).getmRecyclerView();
        assertTrue(waitUntil(() -> texts(list).contains("Emma Hart") && texts(list).contains("Li Na")));
        show(fans, 1);
        ((android.view.ViewGroup) list).getChildAt(1).performClick();
        Intent detail = shadowOf(fans).getNextStartedActivity();
        assertEquals(TutorDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, detail.getIntExtra("id", 0));
    }
}
