/*
 * Gives typed access to a screen whose root RelativeLayout holds a RelativeLayout, a LabelView, a
 * LinearLayout and a RecyclerView. The four views are found once in the constructor by mapping ids
 * to slots 1 to 4; the root takes slot 0 and stays private. The static inflate and bind factories
 * build the object, and bind checks the layout tag first. The dirty flag is the only mutable
 * state, and it is read and written under the instance lock.
 */
package com.bravador.tictalk.databinding;

import android.view.View;

import com.bravador.tictalk.R;

public class ActivityUserBalanceBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow this table, not field order, so adding a view needs a new id, the next free
        // slot and a larger count in the constructor.
        sViewsWithIds.put(R.id.balance_top, 1);
        sViewsWithIds.put(R.id.balance_num_tv, 2);
        sViewsWithIds.put(R.id.charge_bt_layout, 3);
        sViewsWithIds.put(R.id.bill_list, 4);
    }
    private final android.widget.RelativeLayout rootLayout;

    /**
     * This constructor will initialize all of the views and get the references to the views that need to be updated.
     */
    public ActivityUserBalanceBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 covers slots 0 to 4; a smaller count would leave the highest slot outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // The cast expects a LabelView from the me.drakeet.labelview library at that id; a
        // different view type fails here with ClassCastException.
        this.balanceNumTv = (me.drakeet.labelview.LabelView) bindings[2];
        this.balanceTop = (android.widget.RelativeLayout) bindings[1];
        // A support-library RecyclerView; setting its adapter and layout manager is left to the
        // caller.
        this.billList = (android.support.v7.widget.RecyclerView) bindings[4];
        this.chargeBtLayout = (android.widget.LinearLayout) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that identified the layout root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts the object with a rebind pending and asks the library to schedule it.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // The field initializer's all-ones value has already been replaced here by 1,
                // since field initializers run before the constructor body.
                mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
                // Returns false for every id because no variables are declared.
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
            dirtyFlags = mDirtyFlags;
            // The captured value is not used further; clearing it is what marks the binding as up
            // to date.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityUserBalanceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUserBalanceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The parent supplies layout parameters; attachToRoot decides whether the new view is
        // added to it.
        return (ActivityUserBalanceBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_user_balance, root, attachToRoot, bindingComponent);
    }
    public static ActivityUserBalanceBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUserBalanceBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflating without a parent skips parent layout parameters; bind then validates the tag.
        return bind(inflater.inflate(R.layout.activity_user_balance, null, false), bindingComponent);
    }
    public static ActivityUserBalanceBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUserBalanceBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from any other layout fails this check with a RuntimeException that
        // shows its tag.
        if (!"layout/activity_user_balance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserBalanceBinding(bindingComponent, view);
    }
    public final me.drakeet.labelview.LabelView balanceNumTv;
    public final android.widget.RelativeLayout balanceTop;
    public final android.support.v7.widget.RecyclerView billList;
    public final android.widget.LinearLayout chargeBtLayout;
}
