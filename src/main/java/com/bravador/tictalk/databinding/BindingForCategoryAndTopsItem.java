/*
 * Binds the item_category_and_tops layout, whose views are a root RelativeLayout, a
 * HorizontalScrollView, a LinearLayout, a ViewPager and a CirclePageIndicator, and exposes them as
 * final fields for callers to fill. Every inflate and bind factory ends in the constructor, which
 * looks the views up once. No data variable is declared, so setVariable declines every id and
 * executeBindings only clears the pending flag.
 */
package com.bravador.tictalk.databinding;

import android.view.View;

import com.bravador.tictalk.R;

public class BindingForCategoryAndTopsItem extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds mboundView0, so the four
     * ids take slots 1 to 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.category_layout, 1);
        sViewsWithIds.put(R.id.category_linear, 2);
        sViewsWithIds.put(R.id.slide_video_pager, 3);
        sViewsWithIds.put(R.id.slide_video_indicator, 4);
    }
    /**
     * Starts with all bits set, so hasPendingBindings reports true even before the constructor
     * reaches invalidateAll. 0x1 is the only flag this binding uses.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.HorizontalScrollView categoryLayout;
    public final android.widget.LinearLayout categoryLinear;
    private final android.widget.RelativeLayout mboundView0;
    public final com.bravador.tictalk.course.recordCourse.courseList.widget.CirclePageIndicator slideVideoIndicator;
    public final android.support.v4.view.ViewPager slideVideoPager;

    public BindingForCategoryAndTopsItem(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns 5 slots: the root plus the four ids from
        // sViewsWithIds. The casts below pick them out by slot number, and a view of another type
        // at a slot would fail its cast here.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.categoryLayout = (android.widget.HorizontalScrollView) bindings[1];
        this.categoryLinear = (android.widget.LinearLayout) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the root carried for the lookup. setRootTag then links this binding to
        // the root.
        this.mboundView0.setTag(null);
        this.slideVideoIndicator = (com.bravador.tictalk.course.recordCourse.courseList.widget.CirclePageIndicator) bindings[4];
        this.slideVideoPager = (android.support.v4.view.ViewPager) bindings[3];
        setRootTag(root);
        // Marks the binding dirty and schedules a first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than merges the flags, so only the single invalidate bit remains
                // set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the starting -1, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is reported as not set.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock. With no expressions to evaluate, this
            // reset is the whole rebind, and hasPendingBindings turns false after it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static BindingForCategoryAndTopsItem inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForCategoryAndTopsItem inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding for this layout id and attaches the view to root only
        // when attachToRoot is true. The cast holds because the layout id is fixed here.
        return (BindingForCategoryAndTopsItem)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_category_and_tops, root, attachToRoot, bindingComponent);
    }
    public static BindingForCategoryAndTopsItem inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForCategoryAndTopsItem inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attaches nothing, then sends the view through the tag check
        // in bind.
        return bind(inflater.inflate(R.layout.item_category_and_tops, null, false), bindingComponent);
    }
    public static BindingForCategoryAndTopsItem bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForCategoryAndTopsItem bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag. A view from any other layout, or one with no
        // tag, throws, and the message shows the tag that was found.
        if (!"layout/item_category_and_tops_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BindingForCategoryAndTopsItem(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
