// Stand-in for the NetEase NIM SDK's message attachment type (com.netease.nimlib.sdk.msg.attachment),
// written from the app's callers: the type IMMessage.getAttachment() returns, which the app casts.
package com.netease.nimlib.sdk.msg.attachment;

/**
 * What a non-text message carries.
 */
public interface MsgAttachment {
}
