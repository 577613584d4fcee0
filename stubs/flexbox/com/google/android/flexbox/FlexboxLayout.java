/*
 * Stand-in for com.google.android.flexbox.FlexboxLayout: the served flexbox 3.0.0 needs androidx,
 * which is not served. Written from the app's callers (ActivityFeedbackBinding/FeedbackActivity,
 * ActivityTeacherDetailBinding/TutorDetailActivity): a ViewGroup that lays its children out left
 * to right and wraps them into a new row when a row is full; LayoutParams with margins and a
 * public flexGrow, by which a child shares out the room left in its row. No XML attributes are
 * read (the rows always wrap, top-aligned).
 */
package com.google.android.flexbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayout extends ViewGroup {

    /** The children of each row, as the last measure broke them. */
    private final List<List<View>> mRows = new ArrayList<>();

    public FlexboxLayout(Context context) {
        super(context);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int paddingH = getPaddingLeft() + getPaddingRight();
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - paddingH;

        mRows.clear();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int childWidth = outerWidth(child);
            // Rows break whenever the next child would overflow, as with the library's flexWrap
            // wrap; the library's default is nowrap, which keeps one line. A child wider than the
            // row stays at full width on its own row here, while the library shrinks overflowing
            // children, since flexShrink defaults to 1.
            if (!row.isEmpty() && rowWidth + childWidth > available) {
                mRows.add(row);
                row = new ArrayList<>();
                rowWidth = 0;
            }
            row.add(child);
            rowWidth += childWidth;
        }
        if (!row.isEmpty()) {
            mRows.add(row);
        }

        int maxRowWidth = 0;
        int totalHeight = 0;
        for (List<View> r : mRows) {
            if (available != Integer.MAX_VALUE) {
                grow(r, available);
            }
            int width = 0;
            int height = 0;
            for (View child : r) {
                width += outerWidth(child);
                height = Math.max(height, outerHeight(child));
            }
            maxRowWidth = Math.max(maxRowWidth, width);
            totalHeight += height;
        }

        int width = resolveSize(maxRowWidth + paddingH, widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /** Shares the room left in a row among its children in proportion to their flexGrow. */
    private void grow(List<View> row, int available) {
        int used = 0;
        float totalGrow = 0;
        for (View child : row) {
            used += outerWidth(child);
            totalGrow += ((LayoutParams) child.getLayoutParams()).flexGrow;
        }
        int room = available - used;
        if (room <= 0 || totalGrow <= 0) {
            return;
        }
        int given = 0;
        View last = null;
        for (View child : row) {
            if (((LayoutParams) child.getLayoutParams()).flexGrow > 0) {
                last = child;
            }
        }
        for (View child : row) {
            float flexGrow = ((LayoutParams) child.getLayoutParams()).flexGrow;
            if (flexGrow <= 0) {
                continue;
            }
            // The last growing child takes the rounding remainder, so the row is filled exactly.
            int extra = child == last ? room - given : (int) (room * flexGrow / totalGrow);
            given += extra;
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth() + extra, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    private static int outerWidth(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private static int outerHeight(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (List<View> row : mRows) {
            int left = getPaddingLeft();
            int rowHeight = 0;
            for (View child : row) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                left += outerWidth(child);
                rowHeight = Math.max(rowHeight, outerHeight(child));
            }
            top += rowHeight;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        /** Share of the room left in the row this child takes; 0 keeps its own width. */
        public float flexGrow = 0f;

        /**
         * Only margin attributes are read, through the superclass. Here layout_flexGrow in XML is
         * ignored and flexGrow stays 0, whereas the library's LayoutParams reads it.
         */
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) source;
                setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
            }
            if (source instanceof LayoutParams) {
                flexGrow = ((LayoutParams) source).flexGrow;
            }
        }
    }
}
