/*
 * Call presenter that adds outgoing and incoming call control, hang-up including a no-balance
 * case, observer registration and call info lookup to the shared button actions.
 */
package com.bravador.tictalk.presenter;

public interface VoiceCallPresenter extends Presenter,
        VoiceCallBasePresenter {

    //呼出和呼入
    void makeOutCall(String account);

    void parserOutCall();

    void rejectIncomingCall();

    //挂断
    void hangUp();

    void hangUpForNoBalance();

    //按钮操作
    void speaker();

    void mute();

    int getCreated();

    void registeObserver(boolean register);

    void getCurrentCallInfo();
}
