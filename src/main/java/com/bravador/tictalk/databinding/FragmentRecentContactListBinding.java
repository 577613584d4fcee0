/*
 * Binds a layout whose root is a RelativeLayout holding three identified views: a
 * PullLoadMoreRecyclerView, a RelativeLayout and an ImageView, each exposed as a typed final
 * field. The constructor maps the tree into four slots, with the root at 0 and the views at 1 to
 * 3, then casts each slot. A dirty word guarded by the instance lock records pending rebinds.
 * invalidateAll sets it and executeBindings clears it, and with no variables the rebind updates no
 * view. The factories go through DataBindingUtil.inflate or the tag-checked bind.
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

public class FragmentRecentContactListBinding extends ViewDataBinding  {

    /**
     * Null, so no included layout is bound.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 for the identified views. Adding the root at slot 0 gives the size of 4 passed
     * to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recent_contact_list, 1);
        sViewsWithIds.put(R.id.default_recent_contact, 2);
        sViewsWithIds.put(R.id.no_more_message, 3);
    }
    /**
     * All bits set at first, so the binding is pending before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.RelativeLayout defaultRecentContact;
    /**
     * Root RelativeLayout from slot 0, private because getRoot() exposes it.
     */
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.ImageView noMoreMessage;
    public final PullLoadMoreRecyclerView recentContactList;

    public FragmentRecentContactListBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable local fields, matching the onFieldChange that always returns
        // false.
        super(bindingComponent, root, 0);
        // Three ids plus the root give four slots. Each cast below throws ClassCastException if
        // its view's type in the layout differs.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.defaultRecentContact = (android.widget.RelativeLayout) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag bind() checked. A repeated direct bind() on this root then throws.
        this.mboundView0.setTag(null);
        this.noMoreMessage = (android.widget.ImageView) bindings[3];
        this.recentContactList = (PullLoadMoreRecyclerView) bindings[1];
        // Associates this binding with the root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the dirty bit under the lock before scheduling, so the rebind finds work to clear.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings zeroes the word.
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
     * No variables are declared, so every id gets false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observed fields exist, so this never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    /**
     * Takes and zeroes the dirty word under the lock. No view changes, so only the pending state
     * is affected.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentRecentContactListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRecentContactListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching only if attachToRoot is true, and returns
        // this layout's binding.
        return (FragmentRecentContactListBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_recent_contact_list, root, attachToRoot, bindingComponent);
    }
    public static FragmentRecentContactListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRecentContactListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, so no parent layout params are applied, then
        // validates through bind.
        return bind(inflater.inflate(R.layout.fragment_recent_contact_list, null, false), bindingComponent);
    }
    public static FragmentRecentContactListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRecentContactListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or cleared tag raises a RuntimeException that includes the tag found.
        if (!"layout/fragment_recent_contact_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRecentContactListBinding(bindingComponent, view);
    }
}
