/*
 * Turns NIM messages exchanged with one contact into ChatMsgData rows for a ChatListView. Live
 * incoming messages and locally sent ones are appended through notifyMsgInsert, while history
 * arrives in pages through notifyHistoryMsgList. History is read from the local NIM message store
 * first and pulled from the server when the local page is short; both paths end in
 * handleHistoryMsg, which filters and tags each message. pushMsg separately forwards text to the
 * app's backend through an Rx call whose subscription is kept in the inherited mSubscription.
 * Avatars and the current account id are read once, in the constructor.
 */
package com.bravador.tictalk.session.im.chat.presenter;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.bravador.tictalk.base.common.DUser;
import com.bravador.tictalk.base.http.BaseResponse;
import com.bravador.tictalk.base.http.ResponseStatusHepler;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.base.presenter.BasePresenterImpl;
import com.bravador.tictalk.session.im.chat.model.ChatMsgData;
import com.bravador.tictalk.session.im.chat.ui.ChatListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatMsgPresenterImpl extends BasePresenterImpl
        implements ChatMsgPresenter {
    /**
     * Row type tags passed to ChatMsgData; every row built here carries one of them, incoming for
     * the contact's messages and outgoing for the user's own.
     */
    public static final int TYPE_INCOMING = 77;
    public static final int TYPE_OUTGOING = 78;

    private ChatListView mView;
    private String contactId;
    /**
     * Page sizes that must equal ChatListActivity's own HISTORY_MSG_NUM and LOAD_MORE_MSG, because
     * the activity compares the count it receives against 15 to choose between replacing its list
     * and prepending to it.
     */
    private static final int HISTORY_MSG_NUM = 15;
    private static final int LOAD_MORE_MSG = 20;

    private String myAvatar;
    private String myId;
    private String contactAvatar;

    /**
     * Reads the user's avatar and NIM account id through the view's context, so the view must
     * already return a usable context when the presenter is built.
     */
    public ChatMsgPresenterImpl(ChatListView view,String contactId,String avatarUrl) {
        mView = view;
        this.contactId = contactId;
        this.contactAvatar = avatarUrl;
        myAvatar = DUser.with(view.getContext()).getAvatar();
        myId = DUser.with(view.getContext()).getNimAccid();
    }

    /**
     * Keeps only messages whose sender account equals contactId, so messages from other
     * conversations delivered to the same observer are dropped; the view is still notified, with
     * an empty list, when none pass.
     */
    @Override
    public void onIncomingMsg(List<IMMessage> messages) {
        List<ChatMsgData> chatMsgDataList = new ArrayList<>();
        for (IMMessage msg : messages) {
            if (msg.getFromAccount().equals(contactId))
                chatMsgDataList.add(new ChatMsgData(contactAvatar, msg, TYPE_INCOMING));
        }
        mView.notifyMsgInsert(chatMsgDataList);
    }

    /**
     * Shows a just-sent message at once as an outgoing row with the user's avatar, without waiting
     * for the send result.
     */
    @Override
    public void onMsgSend(IMMessage message) {
        List<ChatMsgData> chatMsgDataList = new ArrayList<>();
        ChatMsgData chatMsgData = new ChatMsgData(myAvatar,message,TYPE_OUTGOING);
        chatMsgDataList.add(chatMsgData);
        mView.notifyMsgInsert(chatMsgDataList);
    }

    /**
     * Anchors on message and asks the local store for up to msgNum older messages; for example, a
     * request for 15 that finds only 9 locally discards those and pulls from the server instead. A
     * null local result ends the call without notifying the view.
     */
    @Override
    public void getHistoryMsg(final int msgNum, final IMMessage message) {
        NIMClient.getService(MsgService.class).queryMessageListEx(message, QueryDirectionEnum.QUERY_OLD, msgNum, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                if (messages != null) {
                    // not enough local history, fall back to the server
                    if (messages.size()< msgNum){
                        getRemoteHistoryMsg(myId,msgNum,message);
                    } else {
                        handleHistoryMsg(messages, myId , msgNum);
                    }
                }
            }
        });
    }

    /**
     * Sends the message text to the backend on an IO thread and handles the reply on the main
     * thread; a non-zero status is shown through the view and a failure goes to handleError.
     */
    @Override
    public void pushMsg(int studentId, int tutorId, String senderType, String message) {
        Subscription subscription = ServiceRest.getInstance(mView.getContext())
                .getImApi()
                .pushMessage(studentId,tutorId,senderType,message)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(
                        Schedulers.io()
                ).subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(mView, e);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.getStatus() != 0) {
                            ResponseStatusHepler.showStatusMsg(mView, response);
                        }
                    }
                });

        mSubscription.add(subscription);
    }

    /**
     * Pulls up to msgNum messages older than the anchor from the server. A null or empty result
     * tells the view there is nothing more, which stops its refresh indicator; otherwise the list
     * is reversed in place, so handleHistoryMsg sees the server's order flipped.
     */
    private void getRemoteHistoryMsg(final String myId , final int msgNum,final IMMessage message){
        NIMClient.getService(MsgService.class).pullMessageHistory(message, msgNum, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                if (result != null && result.size()!=0){
                    Collections.reverse(result);
                    handleHistoryMsg(result,myId,msgNum);
                } else {
                    mView.noMoreMessage();
                }
            }
        });
    }

    /**
     * True for the user's own outgoing messages and for the contact's incoming ones; every other
     * sender and direction pair is left out of history.
     */
    private boolean shouldAddToList(IMMessage message,String myId){
        return (message.getFromAccount().equals(myId)&&message.getDirect() == MsgDirectionEnum.Out)
                ||
                (message.getFromAccount().equals(contactId)&&message.getDirect() == MsgDirectionEnum.In);
    }

    /**
     * Maps kept messages to rows, tagging the contact's incoming ones with the contact avatar and
     * every other kept message as outgoing. The count passed on is 15 only for the first load; any
     * other msgNum, such as 20 from pull-to-refresh, is reported as 20, which makes the view
     * prepend.
     */
    private void handleHistoryMsg(List<IMMessage> messages,String myId, int msgNum){
        List<ChatMsgData> chatMsgDataList = new ArrayList<>();
        ChatMsgData chatMsgData = null;

        for (IMMessage msg : messages){
            if (shouldAddToList(msg,myId)){
                if (msg.getFromAccount().equals(contactId)&&msg.getDirect() == MsgDirectionEnum.In) {
                    chatMsgData = new ChatMsgData(contactAvatar, msg, TYPE_INCOMING);
                } else {
                    chatMsgData = new ChatMsgData(myAvatar, msg, TYPE_OUTGOING);
                }
                chatMsgDataList.add(chatMsgData);
            }
        }
        if (msgNum == HISTORY_MSG_NUM){
            mView.notifyHistoryMsgList(chatMsgDataList,HISTORY_MSG_NUM);
        } else {
            mView.notifyHistoryMsgList(chatMsgDataList,LOAD_MORE_MSG);
        }
    }
}
