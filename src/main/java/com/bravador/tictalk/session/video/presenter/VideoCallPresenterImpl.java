/*
 * Adds camera switching and a video-to-audio request to the voice call presenter, calling
 * AVChatManager directly. A successful switch request tells the view to change its layout through
 * transformVideoToAudio. A failure code goes to the inherited operateFailed.
 */
package com.bravador.tictalk.session.video.presenter;

import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.bravador.tictalk.session.audio.presenter.VoiceCallPresenterImpl;
import com.bravador.tictalk.session.video.ui.VideoCallView;

public class VideoCallPresenterImpl extends VoiceCallPresenterImpl implements VideoCallPresenter{

    private VideoCallView mView;

    public VideoCallPresenterImpl(VideoCallView view) {
        super(view);
        mView = view;
    }

    @Override
    public void switchCamera() {
        AVChatManager.getInstance().switchCamera();
    }

    @Override
    public void transform() {
        // The view changes only in onSuccess, so the screen keeps its video layout if the request
        // fails.
        AVChatManager.getInstance().requestSwitchToAudio(new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                mView.transformVideoToAudio();
            }

            @Override
            public void onFailed(int i) {
                operateFailed(i);
            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }
}
