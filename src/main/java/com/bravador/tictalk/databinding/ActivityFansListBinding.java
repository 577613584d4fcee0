/*
 * Binds the fans list layout and exposes its PullLoadMoreRecyclerView as fansLinearRv; paging and
 * adapter setup are up to the caller. The constructor finds the list in one mapBindings pass over
 * two slots, clears the root's tag, registers the binding on the root and requests a bind, and
 * that bind only clears mDirtyFlags since the layout has no variables.
 */
package com.bravador.tictalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView;

/**
 * Binding for activity_fans_list. Followed tutors: one paged list.
 * Each view is found by its id; there are no variables.
 */
public class ActivityFansListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the list; the constructor casts it to PullLoadMoreRecyclerView, so the view
        // with this id must be of that type.
        sViewsWithIds.put(R.id.fans_linear_rv, 1);
    }
    // views
    private final View mboundView0;
    public final PullLoadMoreRecyclerView fansLinearRv;
    private long mDirtyFlags = -1L;

    public ActivityFansListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        // A view of any other type under fans_linear_rv would throw ClassCastException here.
        this.fansLinearRv = (PullLoadMoreRecyclerView) bindings[1];
        setRootTag(root);
        // Rebind requested from the constructor; it finds nothing to write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a bind is still pending, e.g. 0x1 right after invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static ActivityFansListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFansListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil with the given parent, which resolves the binding from the
        // layout id.
        return DataBindingUtil.<ActivityFansListBinding>inflate(inflater, R.layout.activity_fans_list, root, attachToRoot, bindingComponent);
    }
    public static ActivityFansListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFansListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_fans_list, null, false), bindingComponent);
    }
    public static ActivityFansListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFansListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Stops the constructor from mapping a view tree from another layout.
        if (!"layout/activity_fans_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFansListBinding(bindingComponent, view);
    }
}
