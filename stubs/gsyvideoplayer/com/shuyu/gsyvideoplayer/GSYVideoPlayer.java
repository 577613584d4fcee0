// Stand-in for GSYVideoPlayer's GSYVideoPlayer view class (com.shuyu.gsyvideoplayer), written from the app's callers.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.GSYBaseVideoPlayer;

/**
 * A video view (see GSYBaseVideoPlayer: no decoding).
 */
public class GSYVideoPlayer extends GSYBaseVideoPlayer {
    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops every video: the media player is released and each view goes back to its cover. */
    public static void releaseAllVideos() {
        GSYVideoManager.instance().releaseMediaPlayer();
    }
}
