// Part of the stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg): the stand-in's own
// message record behind IMMessage. Not a member of the SDK's API.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.concurrent.atomic.AtomicLong;

final class StandInMessage implements IMMessage {
    private static final AtomicLong nextSeq = new AtomicLong(1);

    /** The other party of the conversation. */
    final String sessionId;
    final SessionTypeEnum sessionType;
    final String fromAccount;
    final MsgDirectionEnum direct;
    final MsgTypeEnum msgType;
    final String content;
    final MsgAttachment attachment;
    final long time;
    /** Order of creation, which breaks ties between messages of the same millisecond. */
    final long seq;

    StandInMessage(String sessionId, SessionTypeEnum sessionType, String fromAccount, MsgDirectionEnum direct,
                   MsgTypeEnum msgType, String content, MsgAttachment attachment, long time) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.fromAccount = fromAccount;
        this.direct = direct;
        this.msgType = msgType;
        this.content = content;
        this.attachment = attachment;
        this.time = time;
        this.seq = nextSeq.getAndIncrement();
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }
}
