/*
 * Actions the voice-call screen asks of its presenter: loading current call info, placing and
 * missing calls, three kinds of hang-up, and toggling mute and speaker.
 */
package com.bravador.tictalk.session.audio.presenter;

import com.bravador.tictalk.base.presenter.Presenter;

public interface VoiceCallPresenter extends Presenter{

    public void getCurrentCallInfo();
    public void missCall(String userId, int id);
    public void makeOutCall(String userId, int id);
    public void hangUp();
    public void hangUpForNoBalance();
    public void hangUpForNoEnoughTime();
    public void mute();
    public void speaker();

}
