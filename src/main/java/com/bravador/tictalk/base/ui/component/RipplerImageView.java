package com.bravador.tictalk.base.ui.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Holds the caller's avatar (its children in the layout) above a round ripple image that grows
 * and fades while a call is being placed: startAnim shows and runs it, stopAnim ends and hides it.
 */
public class RipplerImageView extends RelativeLayout {

    private static final long RIPPLE_DURATION = 1500;

    private final ImageView mRippleView;

    public RipplerImageView(Context context) {
        this(context, null);
    }

    public RipplerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RipplerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0x66FFFFFF);
        mRippleView = new ImageView(context);
        mRippleView.setImageDrawable(circle);
        mRippleView.setVisibility(View.INVISIBLE);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        // Added first, so the children inflated from the layout are drawn above it.
        addView(mRippleView, 0, params);
    }

    public void startAnim() {
        AnimationSet ripple = new AnimationSet(true);
        ScaleAnimation scale = new ScaleAnimation(1f, 1.5f, 1f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setRepeatCount(Animation.INFINITE);
        AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
        alpha.setRepeatCount(Animation.INFINITE);
        ripple.addAnimation(scale);
        ripple.addAnimation(alpha);
        ripple.setDuration(RIPPLE_DURATION);
        mRippleView.setVisibility(View.VISIBLE);
        mRippleView.startAnimation(ripple);
    }

    public void stopAnim() {
        mRippleView.clearAnimation();
        mRippleView.setVisibility(View.INVISIBLE);
    }
}
