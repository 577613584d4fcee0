/*
 * Binds a layout whose root LinearLayout holds one identified PullLoadMoreRecyclerView, exposed as
 * a public final field. The constructor maps the tree into a 2-slot array: the root in slot 0 and
 * the list in slot 1. A lock-guarded dirty word is set by invalidateAll and reset by
 * executeBindings, which applies nothing to views. Instances come from the inflate overloads or
 * from bind, which checks the root tag first.
 */
package com.bravador.tictalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView;

public class FragmentMyPtpCourseBinding extends ViewDataBinding  {

    /**
     * Null, so mapBindings wires no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slot 1 to the only identified view. With the root in slot 0, the array size is 2.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.course_rv, 1);
    }
    /**
     * Every bit set initially, so the binding reports pending work from the start.
     */
    private long mDirtyFlags = -1L;
    // views
    public final PullLoadMoreRecyclerView courseRv;
    /**
     * Root view from slot 0, kept private because getRoot() already exposes it.
     */
    private final LinearLayout mboundView0;

    public FragmentMyPtpCourseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One id plus the root gives two slots. The cast below throws ClassCastException if that
        // view is not a PullLoadMoreRecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.courseRv = (PullLoadMoreRecyclerView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that bind() validated. A second direct bind() on this root then throws.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Pending from construction until executeBindings zeroes the word.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist, so false is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No field is observed, so this never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    /**
     * Zeroing the word under the lock is the whole effect of a rebind here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentMyPtpCourseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates into root, attaching only if asked, and returns the matching
     * binding.
     */
    public static FragmentMyPtpCourseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMyPtpCourseBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_my_ptp_course, root, attachToRoot, bindingComponent);
    }
    public static FragmentMyPtpCourseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the root gets no parent-derived layout params, and then
     * validates the tag through bind.
     */
    public static FragmentMyPtpCourseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_my_ptp_course, null, false), bindingComponent);
    }
    public static FragmentMyPtpCourseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMyPtpCourseBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException with the found tag for any view that is not this layout's
        // unbound root.
        if (!"layout/fragment_my_ptp_course_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyPtpCourseBinding(bindingComponent, view);
    }
}
