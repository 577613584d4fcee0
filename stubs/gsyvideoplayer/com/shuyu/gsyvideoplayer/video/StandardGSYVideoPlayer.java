// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer.video), written from the app's callers.
// A plain view, no decoding (see GSYBaseVideoPlayer). Full screen is a second view of the same
// kind laid over the activity's content, playing the same media player.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoPlayer;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {
    /** The full-screen view shown, or null. */
    private static StandardGSYVideoPlayer fullWindowPlayer;

    /** For a full-screen view: the view it was opened from. */
    private StandardGSYVideoPlayer origin;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView getVideoShareButton() {
        return shareButton;
    }

    /**
     * Opens the video full screen: a new view over the activity's content that goes on with the
     * same play, its back button shown. onEnterFullscreen is told. actionBar and statusBar are not
     * used.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = activityOf(context);
        backFromWindowFull(context);
        StandardGSYVideoPlayer full = new StandardGSYVideoPlayer(context);
        full.origin = this;
        full.takeOver(this);
        full.backButton.setVisibility(VISIBLE);
        full.backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                backFromWindowFull(getContext());
            }
        });
        stopTicking();
        if (activity != null) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        fullWindowPlayer = full;
        full.tell(Event.ENTER_FULLSCREEN);
        return full;
    }

    /** Whether this view is shown full screen, or its play goes on in a full-screen view. */
    public boolean isIfCurrentIsFullscreen() {
        StandardGSYVideoPlayer full = fullWindowPlayer;
        return full != null && (full == this || full.origin == this);
    }

    /**
     * Leaves full screen if a full-screen view of context's activity is shown: it is removed, the view it was opened
     * from goes on with the play, onQuitFullscreen is told, and true is returned; otherwise false.
     */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer full = fullWindowPlayer;
        if (full == null) {
            return false;
        }
        fullWindowPlayer = null;
        if (activityOf(full.getContext()) != activityOf(context)) {
            // Left over from another screen: dropped, and this screen was not full screen.
            return false;
        }
        full.stopTicking();
        if (full.getParent() instanceof ViewGroup) {
            ((ViewGroup) full.getParent()).removeView(full);
        }
        StandardGSYVideoPlayer origin = full.origin;
        if (origin != null) {
            origin.takeOver(full);
            if (origin.player == null) {
                origin.showCover();
            }
        }
        full.tell(Event.QUIT_FULLSCREEN);
        return true;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
