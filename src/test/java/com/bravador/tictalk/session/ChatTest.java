/*
 * Follows one chat from the tutor page to the chat screen and back. A message the tutor sent
 * before the page opened, a typed text and a picked picture must all land in the list, as three
 * items in that order. Leaving the chat clears the unread count. Opening the same intent again
 * must rebuild the three items from history, with the picture last and shown as the student's own.
 */
package com.bravador.tictalk.session;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView;
import com.bravador.tictalk.session.im.chat.ui.ChatListActivity;
import com.bravador.tictalk.tutor.tutorDetail.ui.TutorDetailActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import apphost.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the tutor's page the student reads the tutor's message, sends a text and a gallery picture; both stay in the history. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void chatTextAndPictureStayInTheHistory() throws Exception {
        AppHost.signIn("13800000000", "123456");
        MsgService messages = NIMClient.getService(MsgService.class);
        messages.peerSendText("tutor5", "Hi, I am Li Na.");
        Activity detail = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), TutorDetailActivity.class)
                .putExtra(TutorDetailActivity.ID, 5));
        // Gives the tutor page time to load before its chat button is pressed.
        AppHost.idleFor(1500);
        detail.findViewById(R.id.aty_teacher_detail_chat_bt).performClick();
        // The chat button's intent is kept and launched twice, here and after leaving the chat.
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatListActivity.class.getName(), open.getComponent().getClassName());

        Activity chat = AppHost.launch(open);
        RecyclerView list = list(chat);
        assertTrue(AppHost.waitUntil(() -> AppHost.texts(list).contains("Hi, I am Li Na.")));
        ((EditText) chat.findViewById(R.id.edit_msg_text)).setText("Good morning!");
        chat.findViewById(R.id.send_msg_text).performClick();
        AppHost.idleFor(300);
        assertTrue(AppHost.texts(list).contains("Good morning!"));

        // The gallery tab; the user picks a picture.
        ((ViewGroup) chat.findViewById(R.id.msg_tab_layout)).getChildAt(1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A real 40 by 30 PNG is written to the cache directory so the picked Uri points at a
        // decodable file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the pick request as a gallery would, with the file's Uri as the result data.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppHost.idleFor(300);
        // The tutor's greeting, the sent text and the picture make three items.
        assertEquals(3, list.getAdapter().getItemCount());

        chat.onBackPressed();
        // Leaving the chat marks the tutor's messages read.
        assertEquals(0, messages.getUnreadCount("tutor5", SessionTypeEnum.P2P));
        Activity again = AppHost.launch(open);
        RecyclerView history = list(again);
        assertTrue(AppHost.waitUntil(() -> history.getAdapter().getItemCount() == 3));
        AppHost.idleFor(300);
        List<String> texts = AppHost.texts(history);
        assertTrue(texts.toString(), texts.indexOf("Hi, I am Li Na.") < texts.indexOf("Good morning!"));
        // Position 2, the picture, binds to the holder class MsgImgRightHolder.
        assertEquals("MsgImgRightHolder", history.findViewHolderForAdapterPosition(2).getClass().getSimpleName());
    }

    /**
     * The chat list is the RecyclerView inside the PullLoadMoreRecyclerView wrapper, reached
     * through its getter.
     */
    static RecyclerView list(Activity chat) {
        return ((PullLoadMoreRecyclerView) chat.findViewById(R.id.chat_list_rv)).getmRecyclerView();
    }
}
