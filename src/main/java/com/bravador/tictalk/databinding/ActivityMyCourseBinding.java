/*
 * Wraps activity_my_course and exposes its TabLayout and ViewPager so callers can link and fill
 * them. A static inflate or bind call verifies the root's layout tag. The constructor then takes
 * the two views from slots 1 and 2 and queues a rebind. Nothing is bound from data, so a rebind
 * only clears the dirty flag.
 */
package com.bravador.tictalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravador.tictalk.R;

/**
 * Binding for activity_my_course. My courses: a design tab strip tied to a pager.
 * Each view is found by its id; there are no variables.
 */
public class ActivityMyCourseBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // switch_tab_layout goes to slot 1 and switch_view_pager to slot 2, matching the casts in
        // the constructor.
        sViewsWithIds.put(R.id.switch_tab_layout, 1);
        sViewsWithIds.put(R.id.switch_view_pager, 2);
    }
    // views
    private final View mboundView0;
    public final TabLayout switchTabLayout;
    public final ViewPager switchViewPager;
    private long mDirtyFlags = -1L;

    public ActivityMyCourseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root at 0, plus the two ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        // Throws ClassCastException if the layout's switch_tab_layout is not a design TabLayout;
        // the pager cast below works the same way.
        this.switchTabLayout = (TabLayout) bindings[1];
        this.switchViewPager = (ViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag in use, and it marks the whole binding for a rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, because no variable can be set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a rebind amounts to clearing the pending flag
        // under the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static ActivityMyCourseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyCourseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMyCourseBinding>inflate(inflater, R.layout.activity_my_course, root, attachToRoot, bindingComponent);
    }
    public static ActivityMyCourseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyCourseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent, the root gets no layout params from one; callers that need them use the
        // overload that takes root.
        return bind(inflater.inflate(R.layout.activity_my_course, null, false), bindingComponent);
    }
    public static ActivityMyCourseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyCourseBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_my_course_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyCourseBinding(bindingComponent, view);
    }
}
