// Stand-in for the NetEase NIM SDK's MsgService (com.netease.nimlib.sdk.msg), written from the app's callers.
// No cloud: the messages are kept in this process, per logged-in account and conversation, and the
// history queries read them back; the recent contacts are built from them. The peer's side (a
// tutor, or the system account, writing to the student) is driven by peerSendText / peerSendImage,
// used by the start, tests and tries.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StandInFuture;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sending, history and unread counts. Obtained with NIMClient.getService(MsgService.class).
 */
public class MsgService {
    /** Failure code of a send while no account is logged in, or of a message from another account. */
    public static final int CODE_NOT_LOGGED_IN = 403;

    /** Conversations by owner account, then by other party; each in the order the messages came. */
    private final Map<String, Map<String, List<StandInMessage>>> conversations = new HashMap<>();
    private final Map<String, Integer> unread = new HashMap<>();

    private MsgService() {
    }

    /**
     * Keeps the message in its conversation and succeeds; fails with CODE_NOT_LOGGED_IN while no
     * account is logged in or when the message was built for another account. resend is not used.
     */
    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        String me = me();
        StandInMessage msg = (StandInMessage) message;
        if (me == null || !me.equals(msg.fromAccount)) {
            return StandInFuture.failed(CODE_NOT_LOGGED_IN);
        }
        List<StandInMessage> conversation = conversation(me, msg.sessionId);
        if (!conversation.contains(msg)) {
            conversation.add(msg);
        }
        return StandInFuture.succeeded(null);
    }

    /**
     * Up to limit messages of the anchor's conversation that came before the anchor (before its
     * time, when the anchor is not itself in the conversation), oldest first when asc is true.
     * Only QUERY_OLD is known.
     */
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                            int limit, boolean asc) {
        List<IMMessage> older = olderThan((StandInMessage) anchor, limit);
        if (!asc) {
            Collections.reverse(older);
        }
        return StandInFuture.succeeded(older);
    }

    /**
     * The same messages as a history query on the cloud's copy (here the same store), newest
     * first. persist is not used.
     */
    public synchronized InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist) {
        List<IMMessage> older = olderThan((StandInMessage) anchor, limit);
        Collections.reverse(older);
        return StandInFuture.succeeded(older);
    }

    /**
     * The logged-in account's conversations that hold a message, the one with the newest message
     * first, each with its last message and unread count (empty while nobody is logged in).
     */
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> recent = new ArrayList<>();
        String me = me();
        Map<String, List<StandInMessage>> mine = me != null ? conversations.get(me) : null;
        if (mine != null) {
            for (Map.Entry<String, List<StandInMessage>> entry : mine.entrySet()) {
                List<StandInMessage> conversation = entry.getValue();
                if (!conversation.isEmpty()) {
                    Integer count = unread.get(me + "/" + entry.getKey());
                    recent.add(new StandInRecentContact(entry.getKey(), conversation.get(conversation.size() - 1),
                            count != null ? count : 0));
                }
            }
        }
        Collections.sort(recent, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                StandInMessage x = ((StandInRecentContact) a).last;
                StandInMessage y = ((StandInRecentContact) b).last;
                return x.time != y.time ? (x.time > y.time ? -1 : 1) : (x.seq > y.seq ? -1 : 1);
            }
        });
        return StandInFuture.succeeded(recent);
    }

    public synchronized void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        String me = me();
        if (me != null) {
            unread.remove(me + "/" + account);
        }
    }

    /**
     * The stand-in's own, for tests: messages received from account and not yet cleared by
     * clearUnreadCount, for the logged-in account.
     */
    public synchronized int getUnreadCount(String account, SessionTypeEnum sessionType) {
        Integer count = unread.get(me() + "/" + account);
        return count != null ? count : 0;
    }

    /**
     * Peer-side driver (public, for the start, tests and tries): the account fromAccount sends a
     * text to the logged-in account. The message is kept, counted unread and the receive
     * observers are told on the main thread. Throws IllegalStateException while no account is
     * logged in.
     */
    public IMMessage peerSendText(String fromAccount, String text) {
        return receive(fromAccount, MsgTypeEnum.text, text, null);
    }

    /**
     * Peer-side driver: fromAccount sends an image, shown from its URL. As peerSendText.
     */
    public IMMessage peerSendImage(String fromAccount, String imageUrl) {
        return receive(fromAccount, MsgTypeEnum.image, null, new ImageAttachment(null, imageUrl));
    }

    private IMMessage receive(String fromAccount, MsgTypeEnum type, String content, ImageAttachment image) {
        StandInMessage msg;
        synchronized (this) {
            String me = me();
            if (me == null) {
                throw new IllegalStateException("no IM account is logged in");
            }
            msg = new StandInMessage(fromAccount, SessionTypeEnum.P2P, fromAccount, MsgDirectionEnum.In, type, content,
                    image, System.currentTimeMillis());
            conversation(me, fromAccount).add(msg);
            Integer count = unread.get(me + "/" + fromAccount);
            unread.put(me + "/" + fromAccount, count != null ? count + 1 : 1);
        }
        NIMClient.getService(MsgServiceObserve.class).tellReceived(Collections.<IMMessage>singletonList(msg));
        return msg;
    }

    private List<IMMessage> olderThan(StandInMessage anchor, int limit) {
        List<IMMessage> older = new ArrayList<>();
        String me = me();
        if (me == null || anchor == null) {
            return older;
        }
        List<StandInMessage> conversation = conversation(me, anchor.sessionId);
        int end = conversation.indexOf(anchor);
        if (end < 0) {
            end = 0;
            while (end < conversation.size() && conversation.get(end).time <= anchor.time) {
                end++;
            }
        }
        for (int i = Math.max(0, end - limit); i < end; i++) {
            older.add(conversation.get(i));
        }
        return older;
    }

    private List<StandInMessage> conversation(String me, String other) {
        Map<String, List<StandInMessage>> mine = conversations.get(me);
        if (mine == null) {
            mine = new HashMap<>();
            conversations.put(me, mine);
        }
        List<StandInMessage> conversation = mine.get(other);
        if (conversation == null) {
            conversation = new ArrayList<>();
            mine.put(other, conversation);
        }
        return conversation;
    }

    private static String me() {
        return NIMClient.getService(AuthService.class).getLoginAccount();
    }
}
