/*
 * Contract for a tutor's detail screen: loading its data, call setup data, balance and busy
 * checks, and playing the tutor's audio introduction.
 */
package com.bravador.tictalk.presenter;

import com.bravador.tictalk.model.CallInitialData;

public interface TutorDetailPresenter extends Presenter {
    void getData(int tutorId);
    boolean isBalanceSufficiency();
    void getCallInitalData(int tutorId);
    CallInitialData getCallInitialData();
    boolean isTutorBusy();
    void playAudioIntro(int tutorId);
}
