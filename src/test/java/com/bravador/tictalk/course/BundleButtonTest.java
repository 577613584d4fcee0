/*
 * Checks the lesson detail's single action button, whose label depends on the chosen bundle and
 * the tutor. It reads "buy" for an unbought bundle, "call" for a bought one with the tutor online,
 * and "busy" when the tutor is busy. The balance for the demo account is set on the test server
 * before signing in. One test leaves it too low, so the buy turns into a recharge prompt. The
 * other test leaves enough to buy bundles for lessons 3 and 6. openLesson and buyFirstBundle from
 * CourseScreens wait until the button has its label.
 */
package com.bravador.tictalk.course;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.balance.ui.RechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static apphost.AppHost.*;
import static com.bravador.tictalk.course.CourseScreens.*;
import static org.junit.Assert.*;

/** The lesson detail's one button: buy, call, busy or offline, by the chosen bundle and the tutor; a refused buy prompts a recharge. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BundleButtonTest {

    /**
     * Returns the action button's current label.
     */
    static String button(Activity lesson) {
        return ((TextView) lesson.findViewById(R.id.buy_call_bt)).getText().toString();
    }

    @Test
    public void tooLittleBalancePromptsRecharge() throws Exception {
        // A balance of 1000 is too little for the 600-yuan bundle, so the buy is refused.
        server().setBalance(DEMO, 1000);
        signIn(DEMO, "123456");
        Activity lesson = openLesson(1);   // bundle 101: 600 yuan
        lesson.findViewById(R.id.buy_call_bt).performClick();
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(prompt.getWindow().getDecorView()).contains(lesson.getString(R.string.recharge)));
        // While the prompt is shown, the button still reads buy.
        assertEquals(lesson.getString(R.string.buy_lesson), button(lesson));

        // Accepting the prompt must start the recharge screen. Reopening the lesson shows buy
        // again, which proves nothing was charged.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        Intent next = lastStarted();
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(lesson.getString(R.string.buy_lesson), button(openLesson(1)));   // nothing bought
    }

    @Test
    public void buttonFollowsChosenBundleAndTutorStatus() throws Exception {
        // A balance of 100000 covers the bundles bought in this test.
        server().setBalance(DEMO, 100000);
        signIn(DEMO, "123456");
        Activity lesson = buyFirstBundle(3);   // bundles 104 and 105, tutor online
        assertEquals(lesson.getString(R.string.call_tutor), button(lesson));
        RecyclerView bundles = (RecyclerView) lesson.findViewById(R.id.packages_list);
        // Choosing the second, unbought bundle turns the button back to buy; choosing the first
        // bundle again restores call.
        bundles.getChildAt(1).performClick();
        assertEquals(lesson.getString(R.string.buy_lesson), button(lesson));
        bundles.getChildAt(0).performClick();
        assertEquals(lesson.getString(R.string.call_tutor), button(lesson));
        lesson.findViewById(R.id.buy_call_bt).performClick();
        // Pressing call with the tutor online opens a dialog for choosing how to call, which is
        // closed so it does not cover the next lesson.
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(texts(choice.getWindow().getDecorView()).contains(lesson.getString(R.string.choose_way)));
        choice.dismiss();

        final Activity busy = buyFirstBundle(6);   // bundle 108, tutor busy
        assertEquals(busy.getString(R.string.tutor_busy), button(busy));
        // Reopening lesson 6 shows that the busy label comes from the tutor's status on load, not
        // only from the buy just made.
        Activity again = openLesson(6);
        assertEquals(busy.getString(R.string.tutor_busy), button(again));
        again.findViewById(R.id.buy_call_bt).performClick();
        // Pressing the busy button shows the same text as a message, so the label must appear
        // twice in the window.
        assertTrue(waitUntil(() -> texts(again.getWindow().getDecorView()).stream()
                .filter(again.getString(R.string.tutor_busy)::equals).count() == 2));   // the button and the message
    }
}
