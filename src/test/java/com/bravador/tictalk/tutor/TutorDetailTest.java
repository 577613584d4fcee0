/*
 * Checks the tutor detail screen against the test server. Tutor 1's page must list its tags,
 * ratings, courses and lessons, and its avatar must open a full-size image. For tutor 4, playing
 * the audio introduction must raise the play count at once and on the server, and the intro
 * service must run to the end. Following tutor 2 must survive a reload in both directions, and the
 * all-ratings link must open the full comment list. Each test signs in first; open launches a
 * fresh detail page and waits for the tutor's name.
 */
package com.bravador.tictalk.tutor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.app.ui.ShowBigImgActivity;
import com.bravador.tictalk.tutor.rateList.ui.TutorCommentListActivity;
import com.bravador.tictalk.tutor.tutorDetail.service.TutorIntroService;
import com.bravador.tictalk.tutor.tutorDetail.ui.TutorDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

import static apphost.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J12 detail page, J13 audio introduction, J14 follow and unfollow, J16 all ratings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorDetailTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so every page is opened as the signed-in user.
     */
    @Before
    public void signInFirst() throws Exception {
        signIn("13800000000", "123456");
    }

    private Activity open(int tutorId) throws Exception {
        final Activity page = launch(new Intent(app, TutorDetailActivity.class).putExtra("id", tutorId));
        // On failure the message is every text in the window, to show what loaded instead of the
        // name.
        assertTrue(texts(page.getWindow().getDecorView()).toString(), waitUntil(() -> text(page, R.id.aty_teacher_detail_name).length() > 0));
        return page;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTagsRatingsCoursesAndLessons() throws Exception {
        Activity page = open(1);
        idleFor(300);
        show(page, 1);
        assertEquals("Emma Hart", text(page, R.id.aty_teacher_detail_name));
        ViewGroup labels = (ViewGroup) page.findViewById(R.id.aty_teacher_detail_lable_layout);
        // Tags must appear in this order, each as the app's own string resource.
        assertEquals(Arrays.asList(app.getString(R.string.English_native_speaker), app.getString(R.string.IELTS),
                app.getString(R.string.study_aboard), app.getString(R.string.correct_pronounce),
                app.getString(R.string.english_pronounce), app.getString(R.string.French)), texts(labels));
        assertTrue(texts(page.findViewById(R.id.aty_teacher_detail_rating_list)).contains("Very patient, the IELTS tips were exactly what I needed."));
        assertTrue(texts(page.findViewById(R.id.aty_teacher_detail_courses_list)).contains("IELTS Part 2 in Two Minutes"));
        assertTrue(texts(page.findViewById(R.id.aty_teacher_detail_lessons_list)).contains("IELTS Speaking Sprint"));

        page.findViewById(R.id.aty_teacher_detail_avatar).performClick();
        Intent big = shadowOf(page).getNextStartedActivity();
        assertEquals(ShowBigImgActivity.class.getName(), big.getComponent().getClassName());
        // The avatar URL must point under the test server's media path.
        assertTrue(big.getStringExtra("avatar_url").startsWith(server().baseUrl() + "/media/"));
        Activity img = launch(big);
        ((ViewGroup) img.findViewById(android.R.id.content)).getChildAt(0).performClick();   // a tap closes it
        assertTrue(img.isFinishing());
    }

    @Test
    public void playingTheIntroCountsAPlay() throws Exception {
        Activity page = open(4);
        // Play count shown before the tap.
        int played = Integer.parseInt(text(page, R.id.audio_intro_play_time));
        page.findViewById(R.id.aty_teacher_detail_play_bt).performClick();
        // The count on the page rises right after the tap, before any audio plays.
        assertEquals(Integer.toString(played + 1), text(page, R.id.audio_intro_play_time));

        // The tap only sends ACTION_PLAY to TutorIntroService; the test then runs the service
        // itself with that intent.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(TutorIntroService.ACTION_PLAY, start.getAction());
        // Robolectric's media player needs info registered for the URL: 2000 ms long, prepared
        // after 100 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(start.getStringExtra("intro_url")), new ShadowMediaPlayer.MediaInfo(2000, 100));
        // Creates the service and delivers the captured intent with start id 1.
        TutorIntroService service = Robolectric.buildService(TutorIntroService.class, start).create().startCommand(0, 1).get();
        idleFor(500);
        assertNotNull(shadowOf(service).getLastForegroundNotification());   // playing, notification 427
        idleFor(2500);                                                      // played to the end
        // After playback completes the service has stopped itself.
        assertTrue(shadowOf(service).isStoppedBySelf());

        // A fresh page reads the count from the server, so the same value shows the play was
        // recorded exactly once.
        assertEquals(Integer.toString(played + 1), text(open(4), R.id.audio_intro_play_time));   // the server counted it
    }

    @Test
    public void followAndUnfollow() throws Exception {
        final Activity page = open(2);
        assertEquals(app.getString(R.string.follow), text(page, R.id.follow_txt));
        page.findViewById(R.id.follow).performClick();
        // The label changes only after the server answers, so the test waits for it.
        assertTrue(waitUntil(() -> text(page, R.id.follow_txt).equals(app.getString(R.string.unFollow))));
        assertTrue(texts(page.getWindow().getDecorView()).contains(app.getString(R.string.follow_success)));

        // A new page reads the follow state back from the server.
        final Activity again = open(2);
        assertEquals(app.getString(R.string.unFollow), text(again, R.id.follow_txt));
        again.findViewById(R.id.follow).performClick();
        assertTrue(waitUntil(() -> text(again, R.id.follow_txt).equals(app.getString(R.string.follow))));
        // The unfollowed state also holds after another reload.
        assertEquals(app.getString(R.string.follow), text(open(2), R.id.follow_txt));
    }

    @Test
    public void checkAllRatesListsEveryRating() throws Exception {
        Activity page = open(1);
        page.findViewById(R.id.aty_teacher_detail_check_all_rate_tv).performClick();
        // The link's intent is captured and then launched as a real screen.
        Intent all = shadowOf(page).getNextStartedActivity();
        assertEquals(TutorCommentListActivity.class.getName(), all.getComponent().getClassName());
        Activity list = launch(all);
        final View rv = list.findViewById(R.id.comment_rv);
        // Waits until the ratings from the server have loaded into the list.
        assertTrue(waitUntil(() -> texts(rv).contains("Best speaking practice I have had so far.")));
        show(list, 2);
        assertTrue(texts(rv).contains("Clear British accent and good corrections."));
    }
}
