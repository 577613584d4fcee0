package com.bravador.tictalk.course;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.bravador.tictalk.R;
import com.bravador.tictalk.app.ui.MainActivity;
import com.bravador.tictalk.course.oneToOneCourse.lessondetail.ui.LessonDetailActivity;
import com.bravador.tictalk.course.recordCourse.video.ui.VideoDetailActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static apphost.AppHost.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps a user takes on the course screens, shared by the course tests. */
public final class CourseScreens {
    public static final String DEMO = "13800000000";

    private CourseScreens() {
    }

    /** The main screen with the given tab chosen (1 courses, 3 me). */
    public static Activity mainTab(int tab) throws Exception {
        Activity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        idleFor(300);
        return main;
    }

    /** The view with this id in any window shown (popups and dialogs are windows of their own). */
    public static View inWindows(int id) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    /** The screen the app started last; the ones before it are dropped from the queue. */
    public static Intent lastStarted() {
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return last;
    }

    public static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView()).toString();
    }

    public static Activity openLesson(int id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonDetailActivity.class);
        intent.putExtra(LessonDetailActivity.KEY_FOR_LESSON_ID, id);
        final Activity lesson = launch(intent);
        assertTrue(waitUntil(() -> lesson.findViewById(R.id.buy_call_bt).getBackground() != null
                && ((android.widget.TextView) lesson.findViewById(R.id.buy_call_bt)).length() > 0));
        return lesson;
    }

    /** Buys the lesson's first bundle from the balance and waits for the answer shown. */
    public static Activity buyFirstBundle(int lessonId) throws Exception {
        final Activity lesson = openLesson(lessonId);
        lesson.findViewById(R.id.buy_call_bt).performClick();
        assertTrue(waitUntil(() -> screen(lesson).contains(lesson.getString(R.string.bought_successfully))));
        return lesson;
    }

    public static Activity openCourse(int id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        intent.putExtra(VideoDetailActivity.VIDEO_ID, id);
        final Activity video = launch(intent);
        assertTrue(waitUntil(() -> video.findViewById(R.id.main_part_container).isShown()));
        return video;
    }

    /** Taps play and lets the player's clock run for the given seconds. */
    public static void play(Activity video, int seconds) {
        ((StandardGSYVideoPlayer) video.findViewById(R.id.main_video_player)).getStartButton().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Watches the preview to its end and taps the buy button: the dialog the app shows. */
    public static Dialog previewThenBuy(Activity video) {
        play(video, 61);
        video.findViewById(R.id.buy_now_button).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Buys a priced course after its preview, paying from the balance. */
    public static Activity buyCourse(int id) throws Exception {
        final Activity video = openCourse(id);
        previewThenBuy(video).findViewById(R.id.pay_or_deposit_button).performClick();
        assertTrue(waitUntil(() -> screen(video).contains(video.getString(R.string.bought_successfully))));
        return video;
    }
}
