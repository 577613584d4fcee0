/*
 * Draws one dot per page of the attached ViewPager, the selected page's dot in opaque white and
 * the others in translucent white. setViewPager attaches a page-change listener that updates
 * mCurrentPage and redraws. The page count is read from the pager's adapter at each measure and
 * draw, so no separate setter is needed.
 */
package com.bravador.tictalk.course.recordCourse.courseList.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under the top-course pager, one per page, the current page's dot filled.
 */
public class CirclePageIndicator extends View {

    private final Paint mPageFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCurrentFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;
    private ViewPager mViewPager;
    private int mCurrentPage;

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mCurrentPage = position;
            invalidate();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Radius 3dp and gap 6dp, converted to pixels by screen density; at density 2 that is 6 px
        // and 12 px.
        mRadius = 3 * density;
        mGap = 6 * density;
        mPageFillPaint.setStyle(Paint.Style.FILL);
        mPageFillPaint.setColor(0x88FFFFFF);
        mCurrentFillPaint.setStyle(Paint.Style.FILL);
        mCurrentFillPaint.setColor(0xFFFFFFFF);
    }

    public void setViewPager(ViewPager viewPager) {
        // A row is bound again on every rebind; the listener is added once per pager.
        if (mViewPager != viewPager) {
            if (mViewPager != null) {
                mViewPager.removeOnPageChangeListener(mPageChangeListener);
            }
            mViewPager = viewPager;
            mViewPager.addOnPageChangeListener(mPageChangeListener);
        }
        // Rereads the current page on every call, including for the same pager, and requestLayout
        // remeasures because the page count may differ.
        mCurrentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        // No pager or no adapter counts as zero pages, which gives an empty row and no drawing.
        if (mViewPager == null) {
            return 0;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Example: 4 pages at density 2 give 4 dots of 12 px and 3 gaps of 12 px, 84 px, plus 1
        // and the padding; Math.max keeps zero pages from giving a negative gap count.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + Math.max(0, count - 1) * mGap + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        // resolveSize lets an exact or smaller size from the parent override the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // The dots are centred in the space left by the padding.
        float rowWidth = count * 2 * mRadius + (count - 1) * mGap;
        // If the view is wider than the row, the leftover space is split evenly on both sides.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            // Each dot centre lies one diameter plus one gap after the previous one.
            float cx = left + mRadius + i * (2 * mRadius + mGap);
            canvas.drawCircle(cx, cy, mRadius, i == mCurrentPage ? mCurrentFillPaint : mPageFillPaint);
        }
    }
}
