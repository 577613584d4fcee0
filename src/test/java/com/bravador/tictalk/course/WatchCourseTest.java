/*
 * Runs one priced, unbought course through a comment, a share and a purchase, in that order, on a
 * single video screen. The comment is entered from a dialog on the second pager page and must then
 * show in the comments list. The share button must hand the course's id to the share sheet. After
 * the preview, the pay dialog, paid from the 200.00 balance, must give way to the bought message
 * with the preview hint hidden.
 */
package com.bravador.tictalk.course;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.bravador.tictalk.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cn.sharesdk.onekeyshare.OnekeyShare;

import static apphost.AppHost.*;
import static com.bravador.tictalk.course.CourseScreens.*;
import static org.junit.Assert.*;

/** A priced course takes a comment, is shared, plays its preview and is bought from the balance after it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchCourseTest {

    @Test
    public void commentsSharesAndBuysAfterPreview() throws Exception {
        server().setBalance(DEMO, 20000);
        signIn(DEMO, "123456");
        final Activity video = openCourse(2);   // 9.90 yuan, not bought

        ((ViewPager) video.findViewById(R.id.switch_view_pager)).setCurrentItem(1, false);
        // Short idles let the pager switch and the comment dialog open before their views are
        // used.
        idleFor(300);
        video.findViewById(R.id.write_comment_button).performClick();
        idleFor(300);
        ((EditText) inWindows(R.id.comment_edit_text)).setText("Clear plan, easy to follow.");
        inWindows(R.id.send_button).performClick();
        assertTrue(waitUntil(() -> texts(video.findViewById(R.id.comments_list)).contains("Clear plan, easy to follow.")));

        ((StandardGSYVideoPlayer) video.findViewById(R.id.main_video_player)).getVideoShareButton().performClick();
        // The shared link carries video_id=2, the id of the course opened.
        assertEquals("http://m.videoshare.example/video?video_id=2", OnekeyShare.getLastShown().getUrl());

        Dialog pay = previewThenBuy(video);
        show(video, 1);
        // The pay dialog is still up after show(video, 1), so the button below is pressed on a
        // live dialog.
        assertTrue(pay.isShowing());
        pay.findViewById(R.id.pay_or_deposit_button).performClick();
        assertTrue(waitUntil(() -> screen(video).contains(video.getString(R.string.bought_successfully))));
        assertFalse(video.findViewById(R.id.hint_preview_over_part).isShown());
        show(video, 2);
    }
}
