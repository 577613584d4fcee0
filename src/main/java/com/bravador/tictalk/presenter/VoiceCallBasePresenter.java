/*
 * Button actions during an audio or video call: speaker, mute, record, camera, hang-up, answer and
 * media switching.
 */
package com.bravador.tictalk.presenter;

public interface VoiceCallBasePresenter {
    //视频通话中的按钮操作
    void toggleSpeaker();

    void toggleMute();

    void toggleRecord();

    void switchCamera();

    void closeCamera();

    //挂断
    void onHangUp();

    void onRefuse();

    void onReceive();

    //音视频切换
    void audioSwitchVideo();

    void videoSwitchAudio();

}
