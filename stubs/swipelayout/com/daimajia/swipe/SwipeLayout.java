/*
 * Stand-in for AndroidSwipeLayout's com.daimajia.swipe.SwipeLayout, which
 * no registry serves. Written from the app's callers: it is only the root view of the call log
 * row (item_practice_history), on which the binding calls setTag(null); no caller opens, closes
 * or listens to a swipe, so it lays out its children as a FrameLayout does.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
