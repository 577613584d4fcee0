// Stand-in for the NetEase NIM SDK's IMMessage (com.netease.nimlib.sdk.msg.model), written from the app's callers.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/**
 * One message of a conversation, built by MessageBuilder or received from the peer.
 */
public interface IMMessage {
    String getFromAccount();

    MsgDirectionEnum getDirect();

    MsgTypeEnum getMsgType();

    /** The text of a text message; null for an image. */
    String getContent();

    /** Milliseconds since the epoch. */
    long getTime();

    /** The image of an image message (an ImageAttachment); null for text. */
    MsgAttachment getAttachment();
}
