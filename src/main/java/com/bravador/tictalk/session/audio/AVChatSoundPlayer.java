/*
 * Plays the call tones through one SoundPool on the ring stream, one sound at a time. A
 * process-wide instance maps a RingerTypeEnum to a raw resource and a loop flag. Each private play
 * then tears down the previous pool with stop() and builds a new one whose load callback starts
 * playback.
 */
package com.bravador.tictalk.session.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.bravador.tictalk.R;

public class AVChatSoundPlayer {

    private static final String TAG = "AVChatSoundPlayer";

    /**
     * CONNECTING and RING loop until stop() is called; the other three play once.
     */
    public enum RingerTypeEnum {
        CONNECTING,     // 拨出通话回铃音持续响铃
        NO_RESPONSE,    // 呼叫无人应答。提示音播放一次
        PEER_BUSY,      // 呼叫对方正在通话。提示音播放一次
        PEER_REJECT,    // 呼叫对方拒绝接听。提示音播放一次
        RING,           // 来电铃声
    }

    /**
     * Created lazily under a class lock with double-checked locking; the first caller's context
     * decides which application context is kept.
     */
    private static AVChatSoundPlayer instance = null;

    public static AVChatSoundPlayer instance(Context context) {
        if (instance == null) {
            synchronized (AVChatSoundPlayer.class) {
                if (instance == null) {
                    instance = new AVChatSoundPlayer(context);
                }
            }
        }
        return instance;
    }

    private Context context;
    private SoundPool soundPool;
    private int streamId;
    private boolean loop;
    private int soundId;
    private AudioManager audioManager;


    /**
     * Keeps only the application context, so the long-lived instance does not hold an Activity.
     */
    private AVChatSoundPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The loop flag is set here but read later by the load callback, so it must be assigned before
     * play(resId) runs.
     */
    public synchronized void play(RingerTypeEnum type) {
        int resId = 0;
        switch (type) {
            case NO_RESPONSE:
                resId = R.raw.avchat_no_response;
                loop = false;
                break;
            case PEER_BUSY:
                resId = R.raw.avchat_peer_busy;
                loop = false;
                break;
            case PEER_REJECT:
                resId = R.raw.avchat_peer_reject;
                loop = false;
                break;
            case CONNECTING:
                resId = R.raw.avchat_connecting;
                loop = true;
                break;
            case RING:
                resId = R.raw.avchat_ring;
                loop = true;
                break;
            default:
                break;
        }

        if (resId != 0) {
            play(resId);
        }
    }

    /**
     * Releases the whole pool, not just the stream. Zero ids mean nothing is playing or loaded, so
     * repeated calls do nothing extra.
     */
    public void stop() {
        if (soundPool != null) {
            if (streamId != 0) {
                soundPool.stop(streamId);
                streamId = 0;
            }

            if (soundId != 0) {
                soundPool.unload(soundId);
                soundId = 0;
            }

            soundPool.release();
            soundPool = null;
        }
    }

    private void play(int resId) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        final int curVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        // After stop() the pool is null, so the block below always builds a fresh pool with room
        // for one stream.
        stop();
        if (soundPool == null) {
            soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
            soundId = soundPool.load(context, resId, 1);
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool pool, int s, int i) {
                    // A loop value of -1 repeats until stopped and 0 plays once; streamId stays 0
                    // until loading finishes.
                    streamId = pool.play(soundId, curVolume, curVolume, 1, (loop ? -1 : 0), 1);
                }
            });
        }
    }


}
