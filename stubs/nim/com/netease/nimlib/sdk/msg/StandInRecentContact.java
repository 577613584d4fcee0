// Part of the stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg): the stand-in's own
// recent-contact record behind RecentContact. Not a member of the SDK's API.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.RecentContact;

final class StandInRecentContact implements RecentContact {
    private final String contactId;
    final StandInMessage last;
    private final int unreadCount;

    StandInRecentContact(String contactId, StandInMessage last, int unreadCount) {
        this.contactId = contactId;
        this.last = last;
        this.unreadCount = unreadCount;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public String getContent() {
        return last.content;
    }

    @Override
    public long getTime() {
        return last.time;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }
}
