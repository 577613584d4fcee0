/*
 * Binds the item_customer_list layout, whose root is its only view, a SqureImageView exposed as
 * studentAvatar. All factories end in the constructor. With no variables, setVariable always
 * returns false and executeBindings only resets the pending flag.
 */
package com.bravador.tictalk.databinding;

import android.view.View;

import com.bravador.tictalk.R;

public class BindingForItemCustomerList extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id. The single view is reached as the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1, so a rebind is pending from construction on.
     */
    private long mDirtyFlags = -1L;
    // views
    public final com.bravador.tictalk.base.ui.component.SqureImageView studentAvatar;

    public BindingForItemCustomerList(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, index 0, holding the root image view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.studentAvatar = (com.bravador.tictalk.base.ui.component.SqureImageView) bindings[0];
        // Clears the root's lookup tag before setRootTag stores the binding on it.
        this.studentAvatar.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, which only empties the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the starting -1 with the single invalidate bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean executeBindings has not run since the last invalidate.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing can be assigned, so every id is reported as unset.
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
            // Taking and zeroing the flags is all the rebind does.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static BindingForItemCustomerList inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForItemCustomerList inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil returns the binding for this layout. attachToRoot decides whether the
        // view joins root.
        return (BindingForItemCustomerList)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_customer_list, root, attachToRoot, bindingComponent);
    }
    public static BindingForItemCustomerList inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForItemCustomerList inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // No parent and no attach. bind then verifies the tag.
        return bind(inflater.inflate(R.layout.item_customer_list, null, false), bindingComponent);
    }
    public static BindingForItemCustomerList bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForItemCustomerList bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged layout/item_customer_list_0 is accepted. Anything else throws.
        if (!"layout/item_customer_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BindingForItemCustomerList(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
