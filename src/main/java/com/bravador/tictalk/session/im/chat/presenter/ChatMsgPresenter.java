/*
 * Contract for the chat presenter: it turns live, sent and historical NIM messages into rows for
 * the chat view, and it forwards sent text to the backend.
 */
package com.bravador.tictalk.session.im.chat.presenter;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.bravador.tictalk.base.presenter.Presenter;

import java.util.List;

public interface ChatMsgPresenter extends Presenter {
    void pushMsg(int studentId, int tutorId, String senderType, String message);

    void onIncomingMsg(List<IMMessage> messages);

    void onMsgSend(IMMessage message);

    void getHistoryMsg(int msgNum, IMMessage message);
}
