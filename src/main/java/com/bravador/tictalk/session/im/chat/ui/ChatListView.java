/*
 * Screen callbacks, on top of LoadingView, for receiving pages of older messages, newly inserted
 * messages, and the end-of-history signal.
 */
package com.bravador.tictalk.session.im.chat.ui;

import com.bravador.tictalk.base.ui.LoadingView;
import com.bravador.tictalk.session.im.chat.model.ChatMsgData;

import java.util.List;

public interface ChatListView extends LoadingView{

    void notifyHistoryMsgList(List<ChatMsgData> chatMsgDataList, int targetPosition);

    void notifyMsgInsert(List<ChatMsgData> chatMsgDataList);

    void noMoreMessage();
}
