/*
 * Makes an ImageView square: it is measured as usual, then its height is forced to the measured
 * width, so the width the parent grants decides both sides.
 */
package com.bravador.tictalk.base.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view as high as it is wide (grid cells of tutors and students).
 */
public class SqureImageView extends ImageView {

    public SqureImageView(Context context) {
        super(context);
    }

    public SqureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SqureImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Any height from the layout is overridden; a zero width gives a zero-height view.
        setMeasuredDimension(width, width);
    }
}
