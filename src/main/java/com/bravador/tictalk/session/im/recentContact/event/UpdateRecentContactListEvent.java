package com.bravador.tictalk.session.im.recentContact.event;

/**
 * Posted when a conversation changed, so the recent contact list reloads.
 */
public class UpdateRecentContactListEvent {
}
