/*
 * Empty EventBus event posted when the user leaves a chat, telling listeners that unread counts
 * changed.
 */
package com.bravador.tictalk.session.im.chat.event;

public class UpdateUnreadMsgEvent {
}
