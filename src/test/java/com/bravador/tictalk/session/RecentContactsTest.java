/*
 * Checks the messages tab, which is tab index 2 of the main screen. The first test sends one
 * message from the system account and two from tutor1 through the messaging SDK. It then expects
 * one row for tutor1, showing the tutor's display name, the later message and an unread count of
 * 2, and a click on that row opening the chat with both ids. The system account has no row;
 * instead it has a separate entry that leads to its own list. The second test registers a fresh
 * account and expects the empty image until a message arrives.
 */
package com.bravador.tictalk.session;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.AccountSteps;
import com.bravador.tictalk.app.ui.MainActivity;
import com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView;
import com.bravador.tictalk.session.im.chat.ui.ChatListActivity;
import com.bravador.tictalk.session.im.recentContact.ui.TicMsgListActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import apphost.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messages tab lists the conversations with the tutor's name, last message and unread count; the system messages have their own entry and screen; an empty list shows the empty image. */
@RunWith(RobolectricTestRunner.class)
public class RecentContactsTest {

    @Test
    public void messagesTabListsConversationsAndSystemMessages() throws Exception {
        AppHost.signIn("13800000000", "123456");
        MsgService messages = NIMClient.getService(MsgService.class);
        // The system account's text should not appear in the list; it should appear only on its
        // own screen.
        messages.peerSendText(TicMsgListActivity.TIC_ACCOUNT, "Welcome to the app.");
        // Two unread messages from the same peer give the expected count of 2, and the second one
        // should be shown as the last message.
        messages.peerSendText("tutor1", "Hello!");
        messages.peerSendText("tutor1", "See you at nine.");

        Activity main = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        AppHost.idleFor(500);
        // getmRecyclerView unwraps the pull view's inner RecyclerView so its rows can be read.
        RecyclerView list = ((PullLoadMoreRecyclerView) main.findViewById(R.id.recent_contact_list)).getmRecyclerView();
        // The row is identified by the tutor's name, not by the account id tutor1 that sent the
        // messages.
        assertTrue(AppHost.waitUntil(() -> AppHost.texts(list).contains("Emma Hart")));
        List<String> row = AppHost.texts(list.getChildAt(0));
        // Child 0 must be tutor1's row because the system conversation is kept out of the list.
        assertTrue(row.toString(), row.contains("See you at nine.") && row.contains("2"));
        assertTrue(!AppHost.texts(list).contains("Welcome to the app."));   // the system conversation is not a row

        list.getChildAt(0).performClick();
        // Under Robolectric the click only records the start intent. Its extras carry the chat
        // account id and the numeric tutor id 1.
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatListActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("tutor1", chat.getStringExtra(ChatListActivity.CONTACT_ID));
        assertEquals(1, chat.getIntExtra(ChatListActivity.TUTOR_ID, 0));

        View entry = main.findViewById(R.id.default_recent_contact);
        // The system entry lives outside the list and must be visible and labelled with the
        // tic_message string.
        assertTrue(entry.isShown() && AppHost.texts(entry).contains(main.getString(R.string.tic_message)));
        entry.performClick();
        Intent system = shadowOf(main).getNextStartedActivity();
        assertEquals(TicMsgListActivity.class.getName(), system.getComponent().getClassName());
        // The recorded intent is launched for real so the system list can load its messages.
        Activity tic = AppHost.launch(system);
        assertTrue(AppHost.waitUntil(() -> AppHost.texts(tic.findViewById(R.id.tic_msg_list_rv)).contains("Welcome to the app.")));
    }

    @Test
    public void aNewStudentSeesTheEmptyImageUntilAMessageComesIn() throws Exception {
        AccountSteps.freshDevice();
        AccountSteps.next(AccountSteps.register(AccountSteps.newNumber(), "654321"));   // on to the profile completion
        // The new account has no conversations yet, so the placeholder is expected on the messages
        // tab.
        Activity main = AccountSteps.mainTab(2);
        View empty = main.findViewById(R.id.no_more_message);
        assertTrue(AppHost.waitUntil(empty::isShown));

        // This message arrives after the tab is already showing. The placeholder must hide and the
        // list must update without reopening the screen.
        NIMClient.getService(MsgService.class).peerSendText("tutor1", "Welcome!");
        assertTrue(AppHost.waitUntil(() -> !empty.isShown()));
        assertTrue(AppHost.texts(main.findViewById(R.id.recent_contact_list)).contains("Welcome!"));
    }
}
