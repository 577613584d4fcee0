package com.bravador.tictalk.account.balance;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.AccountSteps;
import com.bravador.tictalk.account.balance.model.BillData;
import com.bravador.tictalk.account.balance.presenter.UserBalancePresenterImpl;
import com.bravador.tictalk.account.balance.ui.BillListAdapter;
import com.bravador.tictalk.account.balance.ui.UserBalanceActivity;
import com.bravador.tictalk.account.profile.model.Student;
import com.bravador.tictalk.app.ui.MainActivity;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.tutor.tutorDetail.ui.TutorDetailActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;
import java.util.List;

import apphost.AppHost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "me" tab, shown again, opens the balance screen with the server's balance and bills; a call row opens its tutor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserBalanceTest {

    @Test
    public void meTabShowsBalanceAndBillsAndCallRowOpensTutor() throws Exception {
        signIn();
        Activity main = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout);
        tabs.getTabAt(3).select();
        AppHost.idleFor(1500);
        tabs.getTabAt(0).select();
        // Meanwhile, elsewhere: a one-second call with tutor 1, ended by the tutor, leaves a call bill on the server,
        // tutor 9 is followed and a bundle of lesson 8 is bought.
        AppHost.server().setBalance("13800000000", 50000);
        ServiceRest api = ServiceRest.getInstance(RuntimeEnvironment.getApplication());
        api.getStudentApi().pushCall(1).toBlocking().single();
        api.getStudentApi().getCurrentCall().toBlocking().single();
        Thread.sleep(1100);
        assertTrue(AppHost.server().endCurrentCall("13800000000") > 0);
        api.getStudentApi().follow(9).toBlocking().single();
        api.getStudentApi().buyBundle(111).toBlocking().single();
        Student student = api.getStudentApi().getUserProfile().toBlocking().single().getData().getStudent();
        int balance = student.getBalance();

        // The "me" tab shown again holds the server's figures.
        final Activity screen = openFromMeTab(main);
        assertEquals(String.valueOf(student.getFollowingAmount()),
                ((TextView) main.findViewById(R.id.aty_teacher_detail_fans_tv)).getText().toString());
        final RecyclerView bills = (RecyclerView) screen.findViewById(R.id.bill_list);
        assertTrue(AppHost.waitUntil(() -> bills.getAdapter().getItemCount() > 0));
        AppHost.idleFor(300);
        AppHost.show(screen, 1);
        assertEquals(String.valueOf(balance / 100f), ((TextView) screen.findViewById(R.id.balance_num_tv)).getText().toString());
        // Newest first: this month's header, the bundle bought, then the call bill with the tutor's name.
        assertEquals(screen.getString(R.string.buy_course), AppHost.texts(bills.getChildAt(1)).get(0));
        assertEquals(screen.getString(R.string.audio_call), AppHost.texts(bills.getChildAt(2)).get(0));
        // One month's header above every bill the server holds for the account.
        assertEquals(api.getStudentApi().getBills().toBlocking().single().getData().getBills().size() + 1,
                bills.getAdapter().getItemCount());

        tap(bills, bills.getChildAt(2));
        Intent tutor = shadowOf(screen).getNextStartedActivity();
        assertEquals(TutorDetailActivity.class.getName(), tutor.getComponent().getClassName());
        assertEquals(1, tutor.getIntExtra("id", 0));
    }

    @Test
    public void billsGetAHeaderBeforeEachMonthShowingThatMonth() throws Exception {
        // As the server sends them, newest first: two March bills, one February bill (mid-month noon, UTC).
        List<BillData> bills = new Gson().fromJson("[{type:1,created:1710504000,amount:5000},"
                + "{type:5,created:1710417600,amount:1000},{type:4,created:1707998400,amount:5000}]",
                new TypeToken<List<BillData>>() { }.getType());
        Method sort = UserBalancePresenterImpl.class.getDeclaredMethod("sortDatas", List.class);
        sort.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<BillData> rows = (List<BillData>) sort.invoke(new UserBalancePresenterImpl(null), bills);

        int[] types = new int[rows.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = rows.get(i).getType();
        }
        assertArrayEquals(new int[] {0, 1, 5, 0, 4}, types);
        BillListAdapter adapter = new BillListAdapter(rows, "me");
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals("03/15", header(adapter, parent, 0));
        assertEquals("02/15", header(adapter, parent, 3));
    }

    private static String header(BillListAdapter adapter, FrameLayout parent, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.header_month_tv)).getText().toString();
    }

    /** The demo account signed in on a device with no account left from an earlier test. */
    static void signIn() throws Exception {
        AccountSteps.freshDevice();
        AppHost.signIn("13800000000", "123456");
    }

    /** Main screen, "me" tab, account balance row: the balance screen it opens. */
    static Activity openFromMeTab() throws Exception {
        return openFromMeTab(AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)));
    }

    private static Activity openFromMeTab(Activity main) throws Exception {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        AppHost.idleFor(1500);
        main.findViewById(R.id.account_balance_layout).performClick();
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(UserBalanceActivity.class.getName(), next.getComponent().getClassName());
        return AppHost.launch(next);
    }

    /** A finger tap on a row of the list, as the list's own touch listener sees it. */
    private static void tap(RecyclerView list, View row) throws Exception {
        float x = row.getX() + 5, y = row.getY() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.idleFor(300);
    }
}
