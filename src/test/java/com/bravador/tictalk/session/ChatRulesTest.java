package com.bravador.tictalk.session;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView;
import com.bravador.tictalk.session.im.chat.ui.ChatListActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import apphost.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** How the chat screen builds its message list: first page, older pages, incoming messages of other chats, time labels. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

    @Test
    public void historyPagesInOrderAndOnlyThisChatsMessagesComeIn() throws Exception {
        AppHost.signIn("13800000000", "123456");
        MsgService messages = NIMClient.getService(MsgService.class);
        for (int i = 1; i <= 18; i++) {
            messages.peerSendText("tutor2", "m" + i);
        }
        Activity chat = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), ChatListActivity.class)
                .putExtra(ChatListActivity.CONTACT_ID, "tutor2").putExtra(ChatListActivity.CONTACT_NAME, "Jack Miller")
                .putExtra(ChatListActivity.TUTOR_ID, 2));
        PullLoadMoreRecyclerView pull = (PullLoadMoreRecyclerView) chat.findViewById(R.id.chat_list_rv);
        RecyclerView list = pull.getmRecyclerView();
        assertTrue(AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 15));
        assertEquals("m4", content(list, 0));
        assertEquals("m18", content(list, 14));

        // Pulling down brings the three older ones (the local store has fewer than a page, so the
        // history is pulled), oldest first, above the others; a further pull finds nothing more.
        pull.refresh();
        assertTrue(AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 18));
        List<String> all = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            all.add(content(list, i));
        }
        assertEquals("[m1, m2, m3, m4]", all.subList(0, 4).toString());
        pull.refresh();
        AppHost.idleFor(300);
        assertEquals(18, list.getAdapter().getItemCount());

        // While the chat is open, only its own contact's messages come in.
        messages.peerSendText("tutor3", "from another tutor");
        messages.peerSendText("tutor2", "m19");
        AppHost.idleFor(300);
        assertEquals(19, list.getAdapter().getItemCount());
        assertEquals("m19", content(list, 18));

        // The first message carries its time; the next, within five minutes, none.
        list.scrollToPosition(0);
        AppHost.idleFor(300);
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.msg_time)).getText().length() > 0);
        assertEquals("", ((TextView) list.getChildAt(1).findViewById(R.id.msg_time)).getText().toString());
    }

    private static String content(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.chat_text_content)).getText().toString();
    }
}
