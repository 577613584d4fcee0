// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer), written from the app's callers.
// It holds the one media player of the stand-in (no decoding, see StandInMediaPlayer).
package com.shuyu.gsyvideoplayer;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;

public class GSYVideoManager {
    /**
     * Length of every video, in milliseconds: nothing is decoded, so the stand-in can't learn it.
     * Ten minutes unless a test sets another.
     */
    public static volatile long standInDurationMs = 10 * 60 * 1000L;

    private static final GSYVideoManager instance = new GSYVideoManager();

    private StandInMediaPlayer mediaPlayer;

    private GSYVideoManager() {
    }

    public static GSYVideoManager instance() {
        return instance;
    }

    /** The media player of the video set up for play, or null when none (or after a release). */
    public synchronized AbstractMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /** Stops play and drops the media player; the video views go back to their cover. */
    public synchronized void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /** The stand-in's own: a new media player for url, replacing (releasing) the one before. */
    public synchronized StandInMediaPlayer prepare(String url) {
        releaseMediaPlayer();
        mediaPlayer = new StandInMediaPlayer(url, standInDurationMs);
        return mediaPlayer;
    }

    /** The stand-in's own: the current media player, or null. */
    public synchronized StandInMediaPlayer current() {
        return mediaPlayer;
    }
}
