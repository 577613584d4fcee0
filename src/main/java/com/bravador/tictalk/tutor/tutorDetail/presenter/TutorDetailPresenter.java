/*
 * Contract for the tutor detail screen's presenter: loading a tutor, requesting and starting a
 * call, reporting a played intro, and exposing the last call response's state.
 */
package com.bravador.tictalk.tutor.tutorDetail.presenter;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.bravador.tictalk.base.presenter.Presenter;
import com.bravador.tictalk.session.audio.model.CallInitialData;

public interface TutorDetailPresenter extends Presenter {
    void getData(int id);

    void getCallInitialData(int id, AVChatType callType);

    void playAudioIntro(int id);

    CallInitialData getCallInitialData();

    boolean isBalanceSufficiency();

    boolean isTutorBusy();
}
