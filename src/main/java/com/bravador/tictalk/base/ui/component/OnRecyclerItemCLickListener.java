/*
 * Feeds every touch the RecyclerView sees into a gesture detector without consuming it. Single
 * taps and long presses are mapped to the child view under the finger, and that row's holder and
 * adapter position go to the subclass. Touches on empty space, or on rows whose adapter position
 * is NO_POSITION, are dropped.
 */
package com.bravador.tictalk.base.ui.component;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns taps and long presses on the rows of a RecyclerView into onItemClick and onLongClick with
 * the row's holder and adapter position. Add it with RecyclerView.addOnItemTouchListener.
 */
public abstract class OnRecyclerItemCLickListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetectorCompat mGestureDetector;
    /**
     * Kept so the gesture callbacks can find the row under the touch point.
     */
    private final RecyclerView recyclerView;

    public OnRecyclerItemCLickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ItemGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The events are only watched; the rows and the list still get them.
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh, int position);

    public abstract void onLongClick(RecyclerView.ViewHolder vh, int position);

    private class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                // NO_POSITION means the row has no current adapter position, such as after the
                // data changed but before the next layout; such taps are ignored.
                if (vh.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClick(vh, vh.getAdapterPosition());
                }
            }
            // The return value only answers the detector; onInterceptTouchEvent still returns
            // false, so the rows and the list get the tap too.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Once a long press fires, GestureDetector does not report onSingleTapUp for the same
            // release, so one gesture gives either onItemClick or onLongClick.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                if (vh.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onLongClick(vh, vh.getAdapterPosition());
                }
            }
        }
    }
}
