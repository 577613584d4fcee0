// Stand-in for ijkplayer's AbstractMediaPlayer (tv.danmaku.ijk.media.player), written from the app's callers.
// No decoding: the video player stand-in (com.shuyu.gsyvideoplayer) gives a subclass that only keeps
// the play state and the position by a clock.
package tv.danmaku.ijk.media.player;

/**
 * The media player behind the video view.
 */
public abstract class AbstractMediaPlayer {
    public abstract boolean isPlaying();

    /** Moves the play position to msec milliseconds. */
    public abstract void seekTo(long msec);
}
