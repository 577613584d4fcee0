/*
 * Robolectric tests drive the recharge screen after the demo account signs in through
 * UserBalanceTest. Each test opens the screen with openRecharge, which waits for the backend's
 * three fixed amounts and drains earlier started intents. The tests then check the shown amount,
 * bonus and total, or tap a pay button through pay. pay waits for the recharge screen to finish
 * and opens the result screen it started. Balances are compared both against the account stored on
 * the device (DUser) and against the server profile, read blocking through serverBalance.
 */
package com.bravador.tictalk.account.balance;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.balance.ui.RechargeActivity;
import com.bravador.tictalk.account.balance.ui.RechargeResponseActivity;
import com.bravador.tictalk.account.balance.ui.UserBalanceActivity;
import com.bravador.tictalk.base.common.DUser;
import com.bravador.tictalk.base.http.ServiceRest;
import com.pingplusplus.android.PingppTestPaid;

import de.greenrobot.event.FreshEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apphost.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recharge by WeChat Pay / Alipay through the payment stand-in, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Test
    public void validAmountReachesPaymentAndComesBackUnpaid() throws Exception {
        UserBalanceTest.signIn();
        int before = serverBalance();
        Activity balance = UserBalanceTest.openFromMeTab();
        balance.findViewById(R.id.charge_bt_layout).performClick();
        // The balance screen starts recharge for a result, so the intent is read from the
        // for-result queue rather than the plain started queue.
        Intent next = shadowOf(balance).getNextStartedActivityForResult().intent;
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        Activity recharge = openRecharge(next);
        // The backend's first fixed amount is chosen: 100 with 5% bonus.
        assertEquals("100", text(recharge, R.id.charge_amount));
        // 100 plus 5% bonus gives 105.0, shown as a float.
        assertEquals("105.0", text(recharge, R.id.total_balance));

        Activity response = pay(recharge, R.id.wx_charge_btn);
        assertEquals(response.getString(R.string.recharge_unsuccess), text(response, R.id.recharge_status_tv));
        assertEquals(response.getString(R.string.retry_after_a_time), text(response, R.id.recharge_status_tip_tv));
        // An unpaid result must leave both the stored and the server balance where they were
        // before.
        assertEquals(before, DUser.with(response).getBalance());
        assertEquals(before, serverBalance());
    }

    @Test
    public void amountBelowMinimumIsRefused() throws Exception {
        UserBalanceTest.signIn();
        Activity recharge = openRecharge(new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class));
        // An amount too long for the app to count counts as none.
        ((TextView) recharge.findViewById(R.id.charge_extra_amount)).setText("12345678901");
        assertEquals("0", text(recharge, R.id.charge_amount));
        ((TextView) recharge.findViewById(R.id.charge_extra_amount)).setText("0");
        // With the amount typed as 0, tapping pay must only raise the toast and start no screen.
        recharge.findViewById(R.id.alipay_charge_btn).performClick();
        AppHost.idleFor(1000);
        assertEquals(recharge.getString(R.string.please_input_charge_amount), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(recharge).getNextStartedActivity());
    }

    @Test
    public void bonusFollowsTheBackendRules() throws Exception {
        UserBalanceTest.signIn();
        Activity recharge = openRecharge(new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class));
        TextView typed = (TextView) recharge.findViewById(R.id.charge_extra_amount);
        // Typed amounts take the interval rule that holds them (bounds in fen, both ends inclusive).
        typed.setText("299");
        // Working through the asserted numbers: 299 earns 5% (14.95) and 300 earns 10% (30.0), so
        // 300 begins a new interval. 50 falls under no rule that gives a bonus.
        assertEquals("14.95", text(recharge, R.id.charge_bonus));
        typed.setText("300");
        assertEquals("30.0", text(recharge, R.id.charge_bonus));
        typed.setText("50");
        assertEquals("0.0", text(recharge, R.id.charge_bonus));
        // A fixed amount takes its own rate: 500 at 15%.
        RecyclerView picker = (RecyclerView) recharge.findViewById(R.id.charge_picker);
        // Child 2 is the third of the three fixed amounts that openRecharge waits for. Picking it
        // clears the typed amount.
        picker.getChildAt(2).findViewById(R.id.normal_money).performClick();
        assertEquals("", typed.getText().toString());
        assertEquals("500", text(recharge, R.id.charge_amount));
        // 500 at 15% is 75.0, and 500 plus 75 gives the 575.0 total.
        assertEquals("75.0", text(recharge, R.id.charge_bonus));
        assertEquals("575.0", text(recharge, R.id.total_balance));
    }

    @Test
    public void paidRechargeAddsAmountAndBonusOnce() throws Exception {
        FreshEventBus.reset();   // no "me" tab of an earlier test reloads the profile over the local balance
        UserBalanceTest.signIn();
        int before = DUser.with(RuntimeEnvironment.getApplication()).getBalance();
        Activity recharge = openRecharge(new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class));
        // The try/finally resets the paid switch so that later tests still get the unpaid answer
        // the first test expects.
        PingppTestPaid.set(true);
        Activity response;
        try {
            response = pay(recharge, R.id.alipay_charge_btn);
        } finally {
            PingppTestPaid.set(false);
        }
        assertEquals(response.getString(R.string.recharge_success), text(response, R.id.recharge_status_tv));
        // 10500 matches the 105.0 total shown for the default amount of 100 plus its bonus.
        // Balances are kept in hundredths, as the balance screen divides by 100.
        assertEquals(before + 10500, DUser.with(response).getBalance());
        response.findViewById(R.id.check_balance_bt).performClick();
        Intent check = shadowOf(response).getNextStartedActivity();
        assertEquals(UserBalanceActivity.class.getName(), check.getComponent().getClassName());
        // The balance-check button passes the new balance to the balance screen as an extra, so
        // the extra must carry the same sum.
        assertEquals(before + 10500, check.getIntExtra("balance", 0));
    }

    private static Activity openRecharge(Intent intent) throws Exception {
        Activity recharge = AppHost.launch(intent);
        RecyclerView picker = (RecyclerView) recharge.findViewById(R.id.charge_picker);
        // Three items means the backend's fixed amounts have arrived. Before that, the amount,
        // bonus and picker children are not yet set.
        assertTrue(AppHost.waitUntil(() -> picker.getAdapter().getItemCount() == 3));
        AppHost.idleFor(300);
        // getNextStartedActivity removes each intent it returns, so this loop empties the queue.
        // After it, the next intent read in pay is the one the recharge screen starts.
        while (shadowOf(recharge).getNextStartedActivity() != null) {
            // screens started before this one (sign-in) are not what the recharge starts
        }
        return recharge;
    }

    /** Taps a pay button and opens the result screen the payment answer leads to. */
    private static Activity pay(Activity recharge, int button) throws Exception {
        recharge.findViewById(button).performClick();
        // The recharge screen finishes once the payment answer comes back, so its result-screen
        // intent is queued by then.
        assertTrue(AppHost.waitUntil(recharge::isFinishing));
        Intent result = shadowOf(recharge).getNextStartedActivity();
        assertEquals(RechargeResponseActivity.class.getName(), result.getComponent().getClassName());
        return AppHost.launch(result);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the balance from the server profile, blocking until it arrives, so it does not depend
     * on the copy stored on the device.
     */
    private static int serverBalance() {
        return ServiceRest.getInstance(RuntimeEnvironment.getApplication()).getStudentApi().getUserProfile()
                .toBlocking().single().getData().getStudent().getBalance();
    }
}
