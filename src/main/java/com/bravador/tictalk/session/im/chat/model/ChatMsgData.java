package com.bravador.tictalk.session.im.chat.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * One row of the chat list: the message, the avatar shown beside it and its direction type.
 */
public class ChatMsgData {
    private String avatar;
    private IMMessage imMessage;
    private int type;

    public ChatMsgData(String avatar, IMMessage imMessage, int type) {
        this.avatar = avatar;
        this.imMessage = imMessage;
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public IMMessage getImMessage() {
        return imMessage;
    }

    public int getType() {
        return type;
    }
}
