// Stand-in for the NetEase NIM SDK's RecentContact (com.netease.nimlib.sdk.msg.model), written from the app's callers.
package com.netease.nimlib.sdk.msg.model;

/**
 * One conversation of the logged-in account, as MsgService.queryRecentContacts lists it.
 */
public interface RecentContact {
    /** The other party's account. */
    String getContactId();

    /** The text of the last message (null when it is not a text). */
    String getContent();

    /** When the last message was sent, milliseconds since the epoch. */
    long getTime();

    /** Messages received and not yet cleared by MsgService.clearUnreadCount. */
    int getUnreadCount();
}
