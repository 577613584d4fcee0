/*
 * Checks the preview limit on priced courses through the app's screens against the stub server,
 * with balances kept in hundredths of a yuan. The first test expects the preview-over hint to be
 * absent at the 58 s point and present three looper seconds later. It then buys from the balance,
 * expects playback to resume at 60 s or later, and checks that a bought course and a free course
 * play on. The second test probes the boundary between balance and fee and follows the short case
 * into the recharge screen.
 */
package com.bravador.tictalk.course;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.balance.ui.RechargeActivity;
import com.bravador.tictalk.base.common.DUser;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static apphost.AppHost.*;
import static com.bravador.tictalk.course.CourseScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A priced course not bought plays 60 s, then asks to buy: paid from a balance that covers the fee, else a recharge of at least the fee. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewLimitTest {

    /**
     * True once the preview-over hint is on screen; isShown also needs every parent visible, so a
     * hidden container counts as not over.
     */
    static boolean previewOver(Activity video) {
        return video.findViewById(R.id.hint_preview_over_part).isShown();
    }

    @Test
    public void previewStopsAtSixtySecondsAndBuyingResumesThere() throws Exception {
        // 20000 is 200.00 yuan, well over the 5.00 fee.
        server().setBalance(DEMO, 20000);
        signIn(DEMO, "123456");
        Activity video = openCourse(3);   // 5.00 yuan
        play(video, 58);
        assertFalse(previewOver(video));
        // Three seconds on the main looper's clock carry playback from the 58 s point past the 60
        // s limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(previewOver(video));
        assertNull(GSYVideoManager.instance().getMediaPlayer());   // released
        assertTrue(screen(video).contains("立即购买 5.00元"));

        video.findViewById(R.id.buy_now_button).performClick();
        inWindows(R.id.pay_or_deposit_button).performClick();
        // Resuming means the hint is gone and a player exists again at 60000 ms or later, where
        // the preview stopped.
        assertTrue(waitUntil(() -> !previewOver(video) && GSYVideoManager.instance().current() != null
                && GSYVideoManager.instance().current().getCurrentPosition() >= 60000));
        // 20000 minus the 500 fee leaves 19500 in the locally stored user.
        assertEquals(19500, DUser.with(video).getBalance());

        // Reopened after purchase, course 3 plays past 120 s with no hint, and free course 4 does
        // the same.
        Activity bought = openCourse(3);
        play(bought, 120);
        assertFalse(previewOver(bought));
        Activity free = openCourse(4);
        play(free, 120);
        assertFalse(previewOver(free));
        free.finish();
        leave(free);
        assertNull(GSYVideoManager.instance().getMediaPlayer());   // leaving a free video releases its player
    }

    @Test
    public void balanceEqualToFeePaysAndOneFenLessAsksForRecharge() throws Exception {
        // 1290 equals the 12.90 fee exactly, so the dialog offers to confirm the purchase.
        server().setBalance(DEMO, 1290);
        signIn(DEMO, "123456");
        Dialog pay = previewThenBuy(openCourse(5));   // 12.90 yuan
        assertTrue(texts(pay.getWindow().getDecorView()).contains(pay.getContext().getString(R.string.confirm_to_buy)));
        pay.dismiss();

        // One less, 1289, falls short; signing in again refreshes the balance the app holds.
        server().setBalance(DEMO, 1289);
        signIn(DEMO, "123456");
        Activity video = openCourse(5);
        Dialog deposit = previewThenBuy(video);
        assertTrue(texts(deposit.getWindow().getDecorView()).contains(video.getString(R.string.balance_not_enough)));
        deposit.findViewById(R.id.pay_or_deposit_button).performClick();
        Intent recharge = lastStarted();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The 12.90 fee reaches the recharge screen as 13.
        assertEquals(13, recharge.getIntExtra("video_fee", 0));

        // The recharge shows its fixed amounts, none chosen, with the fee typed in; less than the fee is refused.
        Activity charge = launch(recharge);
        RecyclerView picker = (RecyclerView) charge.findViewById(R.id.charge_picker);
        // The picker fills asynchronously, so the test waits for its three fixed amounts.
        assertTrue(waitUntil(() -> picker.getChildCount() == 3));
        assertEquals("13", ((TextView) charge.findViewById(R.id.charge_extra_amount)).getText().toString());
        ((TextView) charge.findViewById(R.id.charge_extra_amount)).setText("12");
        charge.findViewById(R.id.alipay_charge_btn).performClick();
        // Typing 12, below the 13 fee, is refused with this toast and the screen stays open.
        assertEquals("金额太少，至少为13", ShadowToast.getTextOfLatestToast());
        assertFalse(charge.isFinishing());
    }
}
