// Stand-in for the NetEase NIM SDK's MessageBuilder (com.netease.nimlib.sdk.msg), written from the app's callers.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * Builds outgoing messages from the logged-in account ("" while none is logged in), stamped with
 * the current time. Building stores nothing; MsgService.sendMessage does.
 */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new StandInMessage(sessionId, sessionType, me(), MsgDirectionEnum.Out, MsgTypeEnum.text, text, null,
                System.currentTimeMillis());
    }

    /**
     * The image is shown from its local path; its URL is the file's own URL. displayName is not
     * used.
     */
    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        String path = file != null ? file.getAbsolutePath() : null;
        ImageAttachment image = new ImageAttachment(path, path != null ? "file://" + path : null);
        return new StandInMessage(sessionId, sessionType, me(), MsgDirectionEnum.Out, MsgTypeEnum.image, null, image,
                System.currentTimeMillis());
    }

    /**
     * A message that is never sent, only used as the anchor of a history query: the query reads
     * the conversation with sessionId before the given time.
     */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return new StandInMessage(sessionId, sessionType, me(), MsgDirectionEnum.Out, MsgTypeEnum.text, null, null, time);
    }

    private static String me() {
        String account = NIMClient.getService(AuthService.class).getLoginAccount();
        return account != null ? account : "";
    }
}
