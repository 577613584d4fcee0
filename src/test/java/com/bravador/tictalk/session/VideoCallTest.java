/*
 * Calls tutor 5 from the video button and has the peer answer. It waits until video renders and
 * the state reads talking. The switch button is pressed once during the video call. The transform
 * button then changes the call type to audio. After that, the same two buttons carry voice
 * meanings, mute and loudspeaker, which the hint texts confirm, so the next switch press turns on
 * the speaker. Hang-up then ends the call.
 */
package com.bravador.tictalk.session;

import android.app.Activity;

import com.bravador.tictalk.R;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A video call shows both videos once answered; the student switches camera, then drops to voice. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = CallDevice.CLOCK)
public class VideoCallTest {

    @Test
    public void videoCallSwitchCameraThenDropToVoice() throws Exception {
        CallDevice device = new CallDevice();
        device.signIn("13800000000");
        // With "video", ring taps the video button and waits for the video call screen instead of
        // the voice one.
        Activity screen = VoiceCallTest.ring(device, "video");
        assertEquals(AVChatType.VIDEO, AVChatManager.getInstance().getCallType());
        AVChatManager.getInstance().peerAnswer();
        // Both conditions are needed: renders exist and the screen's state text reads talking.
        assertTrue(device.waitFor(() -> AVChatManager.getInstance().hasVideoRenders()
                && screen.getString(R.string.talking).equals(VoiceCallTest.text(screen, R.id.video_state))));

        screen.findViewById(R.id.switch_button).performClick();
        // The transform button drops the call to audio. The checks below read the new call type
        // and the relabelled buttons.
        screen.findViewById(R.id.transform_button).performClick();
        device.settle();
        assertEquals(AVChatType.AUDIO, AVChatManager.getInstance().getCallType());
        assertEquals(screen.getString(R.string.mute), VoiceCallTest.text(screen, R.id.transform_hint));
        assertEquals(screen.getString(R.string.loudspeaker), VoiceCallTest.text(screen, R.id.switch_hint));
        assertEquals("Li Na", VoiceCallTest.text(screen, R.id.user_name));

        screen.findViewById(R.id.switch_button).performClick();   // now the speaker
        assertTrue(AVChatManager.getInstance().speakerEnabled());
        screen.findViewById(R.id.hangup_button).performClick();
        assertTrue(device.waitFor(screen::isDestroyed));
        assertFalse(AVChatManager.getInstance().isInCall());
    }
}
