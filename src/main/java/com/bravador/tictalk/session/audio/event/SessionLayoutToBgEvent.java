/*
 * Immutable event carrying one flag: whether the session layout has gone to the background.
 */
package com.bravador.tictalk.session.audio.event;

public class SessionLayoutToBgEvent {

    private boolean isBackground;

    public SessionLayoutToBgEvent(boolean isBackground){
        this.isBackground = isBackground;
    }

    public boolean isBackground() {
        return isBackground;
    }
}
