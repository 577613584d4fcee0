/*
 * View contract for video calls: the voice call view plus a callback that shows the audio-only
 * layout.
 */
package com.bravador.tictalk.session.video.ui;

import com.bravador.tictalk.session.audio.ui.view.VoiceCallView;

public interface VideoCallView extends VoiceCallView{
    void transformVideoToAudio();
}
