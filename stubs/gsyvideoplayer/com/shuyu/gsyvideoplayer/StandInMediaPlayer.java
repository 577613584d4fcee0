// Part of the stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the stand-in's own media
// player. No decoding: it keeps the play state and the position by the clock (SystemClock.uptimeMillis,
// which Robolectric's looper clock also drives). Not a member of the library's API.
package com.shuyu.gsyvideoplayer;

import android.os.SystemClock;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;

public final class StandInMediaPlayer extends AbstractMediaPlayer {
    private final String url;
    private final long duration;
    /** Position when last paused or moved. */
    private long position;
    /** Clock time play (re)started at, or -1 while not playing. */
    private long startedAt = -1;
    private boolean released;

    StandInMediaPlayer(String url, long duration) {
        this.url = url;
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public long getDuration() {
        return duration;
    }

    /** Play stops by itself at the end. */
    @Override
    public synchronized boolean isPlaying() {
        return startedAt >= 0 && getCurrentPosition() < duration;
    }

    public synchronized long getCurrentPosition() {
        if (startedAt < 0) {
            return position;
        }
        return Math.min(duration, position + SystemClock.uptimeMillis() - startedAt);
    }

    @Override
    public synchronized void seekTo(long msec) {
        if (released) {
            return;
        }
        position = Math.max(0, Math.min(duration, msec));
        if (startedAt >= 0) {
            startedAt = SystemClock.uptimeMillis();
        }
    }

    public synchronized void start() {
        if (!released && startedAt < 0) {
            startedAt = SystemClock.uptimeMillis();
        }
    }

    public synchronized void pause() {
        if (startedAt >= 0) {
            position = getCurrentPosition();
            startedAt = -1;
        }
    }

    public synchronized boolean isReleased() {
        return released;
    }

    synchronized void release() {
        pause();
        released = true;
    }
}
