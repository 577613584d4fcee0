/*
 * Horizontal progress bar that draws a marker drawable at the x position matching the current
 * progress. The constructor chain reads the marker from styled attributes, and onMeasure grows the
 * height to fit it. onDraw places the marker using the width and height cached during measuring,
 * so drawing depends on a prior measure pass.
 */
package com.bravador.tictalk.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.bravador.tictalk.R;

public class CustomIndicatorHProgressBar extends ProgressBar {
    private static final String TAG = CustomIndicatorHProgressBar.class.getSimpleName();

    private Drawable indicatorDrawable;

    private Paint indicatorPaint;

    private int mWidth;

    private int mHeight;

    public CustomIndicatorHProgressBar(Context _context) {
        this(_context, null);
    }

    public CustomIndicatorHProgressBar(Context _context, AttributeSet _attrs) {
        this(_context, _attrs, 0);
    }

    public CustomIndicatorHProgressBar(Context _context, AttributeSet _attrs, int _defStyleAttr) {
        super(_context, _attrs, _defStyleAttr);
        initAttrs(_context, _attrs, _defStyleAttr);
        initPaint();
    }

    private void initAttrs(Context _context, AttributeSet _attrs, int _defStyleAttr) {
        TypedArray typedArray = _context.obtainStyledAttributes(_attrs, R.styleable.CustomIndicatorHProgressBar, _defStyleAttr, 0);
        // Index 0 is the first attribute in the styleable. It is null when unset, which means no
        // marker is drawn and no height is added.
        indicatorDrawable = typedArray.getDrawable(0);
        typedArray.recycle();
    }

    private void initPaint() {
        indicatorPaint = new Paint();
    }

    @Override
    protected synchronized void onMeasure(int _widthMeasureSpec, int _heightMeasureSpec) {
        super.onMeasure(_widthMeasureSpec, _heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // Make room for the indicator if it is taller than the bar itself
        mHeight = mHeight > getIndicatorDrawableHeight() ? mHeight : getIndicatorDrawableHeight();
        setMeasuredDimension(mWidth, mHeight);
    }

    private int getIndicatorDrawableHeight() {
        // Uses the drawable's intrinsic size, not its current bounds, which onDraw sets to
        // mHeight.
        return indicatorDrawable == null ? 0 : indicatorDrawable.getIntrinsicHeight();
    }

    @Override
    protected synchronized void onDraw(Canvas _canvas) {
        super.onDraw(_canvas);
        if (indicatorDrawable == null) {
            return;
        }
        // Maps progress onto the measured width: progress 30 of max 100 on a 200-pixel bar gives
        // 0.3 * 200 = 60. The float cast stops integer division from truncating the result to
        // zero.
        int relativeProgress = (int) (getProgress() / (float) getMax() * mWidth);
        // The marker is a fixed 10-pixel-wide strip starting at the progress x and spanning the
        // full measured height.
        indicatorDrawable.setBounds(relativeProgress, 0, relativeProgress + 10, mHeight);
        indicatorDrawable.draw(_canvas);
    }

}
