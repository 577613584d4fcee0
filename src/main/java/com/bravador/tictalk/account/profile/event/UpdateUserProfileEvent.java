package com.bravador.tictalk.account.profile.event;

/**
 * Marker event with no fields, posted after the student info is completed.
 */
public class UpdateUserProfileEvent {
    //update student info event
}
