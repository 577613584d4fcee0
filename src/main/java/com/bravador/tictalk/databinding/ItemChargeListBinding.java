/*
 * Binds an inflated item_charge_list row and hands the caller its bonus icon and amount button as
 * public fields; the row has no variables or expressions. Each inflate and bind overload ends in
 * the constructor, which looks the two views up through sViewsWithIds, tags the root with this
 * binding and requests a rebind that only clears the dirty flag.
 */
package com.bravador.tictalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bravador.tictalk.R;

/**
 * Binding for item_charge_list. One recharge amount: the amount button and its bonus icon.
 * Each view is found by its id; there are no variables.
 */
public class ItemChargeListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 is reserved
        // for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ic_charge_bonus_icon, 1);
        sViewsWithIds.put(R.id.normal_money, 2);
    }
    // views
    private final View mboundView0;
    public final ImageView icChargeBonusIcon;
    public final Button normalMoney;
    /**
     * -1 marks everything dirty until the first executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ItemChargeListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root plus the two ids mapped above; a mapped id missing from the layout
        // leaves its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.icChargeBonusIcon = (ImageView) bindings[1];
        // These indices must match the static map; a swap would cast the ImageView to Button and
        // fail with ClassCastException.
        this.normalMoney = (Button) bindings[2];
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding accepts no variables, so setVariable reports false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from data; only the dirty flag is reset.
            mDirtyFlags = 0;
        }
    }

    public static ItemChargeListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemChargeListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemChargeListBinding>inflate(inflater, R.layout.item_charge_list, root, attachToRoot, bindingComponent);
    }
    public static ItemChargeListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemChargeListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_charge_list, null, false), bindingComponent);
    }
    public static ItemChargeListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemChargeListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view, or this one after a
        // binding has cleared its tag, throws here.
        if (!"layout/item_charge_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChargeListBinding(bindingComponent, view);
    }
}
