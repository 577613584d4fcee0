/*
 * Gives typed references to the toolbar, tab layout and view pager of the
 * activity_user_video_record layout. It declares no variables, so setVariable returns false for
 * every id and executeBindings only copies and clears the dirty flags without writing to any view.
 * Callers get an instance from inflate or bind and set the views up themselves.
 */
package com.bravador.tictalk.databinding;

import android.view.View;

import com.bravador.tictalk.R;

public class BindingForUserVideoRecordActivity extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All three child views are found by id, at slots 1 to 3; slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_actionbar, 1);
        sViewsWithIds.put(R.id.switch_tab_layout, 2);
        sViewsWithIds.put(R.id.switch_view_pager, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.support.design.widget.TabLayout switchTabLayout;
    public final android.support.v4.view.ViewPager switchViewPager;
    public final android.support.v7.widget.Toolbar toolbarActionbar;
    /**
     * All ones until the constructor's invalidateAll sets 0x1; executeBindings clears it back to
     * zero.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BindingForUserVideoRecordActivity(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three views listed above. A view of another type makes its
        // cast below throw.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root carried a binding tag, so only its tag is cleared; the child views keep
        // theirs.
        this.mboundView0.setTag(null);
        this.switchTabLayout = (android.support.design.widget.TabLayout) bindings[2];
        this.switchViewPager = (android.support.v4.view.ViewPager) bindings[3];
        this.toolbarActionbar = (android.support.v7.widget.Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because the layout has no variable to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id, known or not, is reported as not set.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags; with nothing to bind, hasPendingBindings stays false
        // afterwards until invalidateAll runs again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static BindingForUserVideoRecordActivity inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForUserVideoRecordActivity inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes R.layout.activity_user_video_record maps to this class.
        return (BindingForUserVideoRecordActivity) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_user_video_record, root, attachToRoot, bindingComponent);
    }
    public static BindingForUserVideoRecordActivity inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForUserVideoRecordActivity inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // applies.
        return bind(inflater.inflate(R.layout.activity_user_video_record, null, false), bindingComponent);
    }
    public static BindingForUserVideoRecordActivity bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForUserVideoRecordActivity bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must equal "layout/activity_user_video_record_0"; any other tag,
        // including null, throws RuntimeException naming the found tag.
        if (!"layout/activity_user_video_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BindingForUserVideoRecordActivity(bindingComponent, view);
    }
}
