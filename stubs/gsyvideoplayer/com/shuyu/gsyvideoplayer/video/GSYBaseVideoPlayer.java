// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (com.shuyu.gsyvideoplayer.video), written from the app's callers.
// A plain view, no decoding: a cover (the thumb image), a title bar with back and share buttons, a
// start button, and a bottom bar with the progress bar and the full-screen button. Play state and
// position come from the stand-in media player's clock; while a video is set up for play the
// progress bar (max 100) is moved once a second, which tells its listener.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.StandInMediaPlayer;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    /** How often the progress bar is moved while a video plays, in milliseconds. */
    protected static final long TICK_MS = 1000;

    protected final FrameLayout coverContainer;
    protected final ImageView startButton;
    protected final ImageView backButton;
    protected final ImageView shareButton;
    protected final ImageView fullscreenButton;
    protected final TextView titleView;
    protected final SeekBar progressBar;
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected String url;
    protected String title;
    protected VideoAllCallBack videoAllCallBack;
    /** The media player this view plays, or null while it shows its cover. */
    protected StandInMediaPlayer player;
    protected boolean thumbPlay;
    protected boolean needShowWifiTip;
    protected boolean isTouchWiget;
    protected boolean rotateViewAuto;
    protected boolean showFullAnimation;
    protected boolean needLockFull;
    protected boolean lockLand;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);

        coverContainer = new FrameLayout(context);
        addView(coverContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setVisibility(View.GONE);
        topBar.addView(backButton);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        topBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        shareButton = new ImageView(context);
        shareButton.setImageResource(android.R.drawable.ic_menu_share);
        topBar.addView(shareButton);
        addView(topBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        progressBar = new SeekBar(context);
        progressBar.setMax(100);
        bottomBar.addView(progressBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        bottomBar.addView(fullscreenButton);
        addView(bottomBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        });
        coverContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thumbPlay && player == null) {
                    clickStart();
                }
            }
        });
    }

    /**
     * Sets up the video to play (url) and its title, and shows the cover; play starts with the
     * start button. cacheWithPlay and cachePath are not used (nothing is fetched).
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        stopTicking();
        this.url = url;
        this.title = title != null ? title : "";
        titleView.setText(title);
        player = null;
        showCover();
        return true;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    public SeekBar getProgressBar() {
        return progressBar;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public View getStartButton() {
        return startButton;
    }

    /** The length of the video set up, in milliseconds: the stand-in's fixed length (0 before setUp). */
    public int getDuration() {
        return url != null ? (int) GSYVideoManager.standInDurationMs : 0;
    }

    public void setThumbImageView(ImageView view) {
        coverContainer.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        coverContainer.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Whether a tap on the cover starts play. */
    public void setThumbPlay(boolean thumbPlay) {
        this.thumbPlay = thumbPlay;
    }

    /** Kept only: there is no network check. */
    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        this.needShowWifiTip = needShowWifiTip;
    }

    /** Kept only: there are no touch gestures. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
    }

    /** Kept only: the screen is not rotated. */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
    }

    /** Kept only: full screen opens without animation. */
    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }

    /** Kept only. */
    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    /** Kept only. */
    public void setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
    }

    /** Pauses play (the position stays). */
    public void onVideoPause() {
        if (player != null && !player.isReleased()) {
            player.pause();
            startButton.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    /** Goes on playing from where onVideoPause left. */
    public void onVideoResume() {
        if (player != null && !player.isReleased()) {
            player.start();
            startButton.setImageResource(android.R.drawable.ic_media_pause);
            startTicking();
        }
    }

    /** Nothing is cached: nothing to clear. */
    public void clearCurrentCache() {
    }

    /**
     * Start button: from the cover, tells onClickStartIcon, sets up a new media player, and (posted,
     * like a player getting ready) starts it and tells onPrepared. While playing it pauses
     * (onClickStop); while paused it goes on (onClickResume).
     */
    protected void clickStart() {
        if (url == null) {
            return;
        }
        if (player == null || player.isReleased() || GSYVideoManager.instance().current() != player) {
            tell(Event.START_ICON);
            final StandInMediaPlayer prepared = GSYVideoManager.instance().prepare(url);
            player = prepared;
            coverContainer.setVisibility(View.GONE);
            startButton.setImageResource(android.R.drawable.ic_media_pause);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (player == prepared && !prepared.isReleased()) {
                        prepared.start();
                        tell(Event.PREPARED);
                        startTicking();
                    }
                }
            });
        } else if (player.isPlaying()) {
            player.pause();
            startButton.setImageResource(android.R.drawable.ic_media_play);
            tell(Event.STOP);
        } else {
            player.start();
            startButton.setImageResource(android.R.drawable.ic_media_pause);
            tell(Event.RESUME);
            startTicking();
        }
    }

    /** Plays the same media player as from (the full-screen copy of a view). */
    protected void takeOver(GSYBaseVideoPlayer from) {
        url = from.url;
        title = from.title;
        titleView.setText(title);
        videoAllCallBack = from.videoAllCallBack;
        player = from.player;
        if (player != null) {
            coverContainer.setVisibility(View.GONE);
            startButton.setImageResource(player.isPlaying() ? android.R.drawable.ic_media_pause
                    : android.R.drawable.ic_media_play);
            startTicking();
        }
    }

    protected void startTicking() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    protected void stopTicking() {
        handler.removeCallbacks(tick);
    }

    private void onTick() {
        StandInMediaPlayer p = player;
        if (p == null) {
            return;
        }
        if (p.isReleased() || GSYVideoManager.instance().current() != p) {
            // Released (or replaced): back to the cover.
            player = null;
            showCover();
            return;
        }
        long position = p.getCurrentPosition();
        long duration = p.getDuration();
        progressBar.setProgress(duration > 0 ? (int) (position * progressBar.getMax() / duration) : 0);
        if (player != p) {
            // The progress listener changed the state (e.g. released the video).
            return;
        }
        if (duration > 0 && position >= duration) {
            p.pause();
            player = null;
            showCover();
            tell(Event.AUTO_COMPLETE);
            return;
        }
        handler.postDelayed(tick, TICK_MS);
    }

    protected void showCover() {
        coverContainer.setVisibility(View.VISIBLE);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        progressBar.setProgress(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTicking();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (player != null) {
            startTicking();
        }
    }

    protected enum Event { START_ICON, PREPARED, STOP, RESUME, AUTO_COMPLETE, ENTER_FULLSCREEN, QUIT_FULLSCREEN }

    protected void tell(Event event) {
        VideoAllCallBack callBack = videoAllCallBack;
        if (callBack == null) {
            return;
        }
        switch (event) {
            case START_ICON:
                callBack.onClickStartIcon(url, title, this);
                break;
            case PREPARED:
                callBack.onPrepared(url, title, this);
                break;
            case STOP:
                callBack.onClickStop(url, title, this);
                break;
            case RESUME:
                callBack.onClickResume(url, title, this);
                break;
            case AUTO_COMPLETE:
                callBack.onAutoComplete(url, title, this);
                break;
            case ENTER_FULLSCREEN:
                callBack.onEnterFullscreen(url, title, this);
                break;
            case QUIT_FULLSCREEN:
                callBack.onQuitFullscreen(url, title, this);
                break;
            default:
                break;
        }
    }
}
