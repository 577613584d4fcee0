/*
 * Wraps activity_practice_history and exposes its single PullLoadMoreRecyclerView. bind insists on
 * the layout's root tag. The constructor reads the list from slot 1 of a two-slot mapping and
 * queues a rebind. Nothing is bound from data, so that rebind only resets mDirtyFlags.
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
 * Binding for activity_practice_history. Call log screen: one paged list.
 * Each view is found by its id; there are no variables.
 */
public class ActivityPracticeHistoryBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The list's id takes slot 1; slot 0 belongs to the root.
        sViewsWithIds.put(R.id.practice_history_rv, 1);
    }
    // views
    private final View mboundView0;
    public final PullLoadMoreRecyclerView practiceHistoryRv;
    /**
     * Every bit is set at first; the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityPracticeHistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 2 is the root plus the list; the cast below reads bindings[1], so the count cannot drop.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        // Fails with ClassCastException unless the layout uses PullLoadMoreRecyclerView for this
        // id.
        this.practiceHistoryRv = (PullLoadMoreRecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes and reads of the dirty flag all happen under the binding's own lock.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes never ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static ActivityPracticeHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPracticeHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPracticeHistoryBinding>inflate(inflater, R.layout.activity_practice_history, root, attachToRoot, bindingComponent);
    }
    public static ActivityPracticeHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPracticeHistoryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_practice_history, null, false), bindingComponent);
    }
    public static ActivityPracticeHistoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPracticeHistoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // Guards against binding a view from another layout; the message quotes the tag that was
        // found, which can be null.
        if (!"layout/activity_practice_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPracticeHistoryBinding(bindingComponent, view);
    }
}
