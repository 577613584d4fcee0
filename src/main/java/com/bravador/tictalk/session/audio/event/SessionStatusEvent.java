/*
 * Event describing a change in call session status, carrying an exit code when closing and an
 * account for some statuses.
 */
package com.bravador.tictalk.session.audio.event;

public class SessionStatusEvent {

    public static final int STATUS_START = 0;
    public static final int STATUS_UPDATE = 1;
    public static final int STATUS_CLOSE = 2;
    public static final int CAN_GET_ME_CANVAS = 3;
    public static final int CAN_GET_TUTOR_CANVAS = 4;
    public static final int STATUS_VIDEO_TO_AUDIO = 5;

    private int status;
    private int exitCode;
    private String account;

    /**
     * Constructors that omit exitCode leave it at 0; VoiceCallPresenterImpl posts STATUS_CLOSE
     * with its exit code.
     */
    public SessionStatusEvent(int status, int exitCode){
        this.status = status;
        this.exitCode = exitCode;
    }

    public SessionStatusEvent(int status){
        this.status = status;
    }

    public SessionStatusEvent(int status, String account){
        this.status = status;
        this.account = account;
    }

    public int getStatus() {
        return status;
    }

    public int getExitCode() {
        return exitCode;
    }
}
