/*
 * Tracks the swipe direction of a ViewPager by comparing each positionOffset with the last one it
 * kept. It holds the adapter only to read its page count. The other page-change callbacks and
 * transformPage do nothing.
 */
package com.bravador.tictalk.course.recordCourse.courseList.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

public class SlideVideoPagerTransformer implements ViewPager.PageTransformer, ViewPager.OnPageChangeListener {

    private SlideVideoPagerAdapter mAdapter;
    private float mLastOffset;

    public SlideVideoPagerTransformer(SlideVideoPagerAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A falling offset means the swipe moves toward lower positions; for example, 0.6 followed
        // by 0.4 gives goingLeft true.
        boolean goingLeft = mLastOffset > positionOffset;

        int right, left;
        // With position 2 and a count of 3, the page on the far side is 3, which is past the last
        // index, so the offset is not saved.
        if (goingLeft) {
            left = position + 1;
            right = position;
        } else {
            right = position + 1;
            left = position;
        }

        // only remember the offset while both neighbouring pages exist
        if (right <= mAdapter.getCount() - 1 && left <= mAdapter.getCount() - 1) {
            mLastOffset = positionOffset;
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void transformPage(View view, float position) {

    }
}
