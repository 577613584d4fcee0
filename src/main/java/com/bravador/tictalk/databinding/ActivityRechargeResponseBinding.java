/*
 * Binds the recharge result layout: a status image, two status texts and two buttons become typed
 * fields after one library walk of the view tree. The root LinearLayout is kept private, and bind
 * insists on the layout's root tag before it builds anything. The binding carries no variables, so
 * invalidateAll, executeBindings and hasPendingBindings only move a single flag between 1 and 0.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravador.tictalk.R;

public class ActivityRechargeResponseBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 go to the status views and buttons, and slot 0 to the untagged-id root; the
     * constructor's count of 6 is one more than the highest slot.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button checkBalanceBt;
    /**
     * It starts at -1 so that hasPendingBindings reports true before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * This is the private root at slot 0. The root is reachable from outside only through the
     * binding's root view accessor.
     */
    private final LinearLayout mboundView0;
    public final ImageView rechargeStatusIv;
    public final TextView rechargeStatusTipTv;
    public final TextView rechargeStatusTv;
    public final Button statusBt;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.recharge_status_iv, 1);
        ActivityRechargeResponseBinding.sViewsWithIds.put(R.id.recharge_status_tv, 2);
        ActivityRechargeResponseBinding.sViewsWithIds.put(R.id.recharge_status_tip_tv, 3);
        ActivityRechargeResponseBinding.sViewsWithIds.put(R.id.status_bt, 4);
        ActivityRechargeResponseBinding.sViewsWithIds.put(R.id.check_balance_bt, 5);
    }
    
    public ActivityRechargeResponseBinding(final DataBindingComponent dataBindingComponent, final View view) {
        super(dataBindingComponent, view, 0);
        // mapBindings fills a 6-entry array by walking the tree once, indexing views through
        // sViewsWithIds.
        final Object[] mapBindings = mapBindings(dataBindingComponent, view, 6, ActivityRechargeResponseBinding.sIncludes, ActivityRechargeResponseBinding.sViewsWithIds);
        // Slot 5 holds check_balance_bt and slot 4 holds status_bt; the casts must match the
        // widget types in the layout.
        this.checkBalanceBt = (Button)mapBindings[5];
        this.mboundView0 = (LinearLayout)mapBindings[0];
        // Clearing the tag after mapping drops the layout marker that bind checked; setRootTag
        // then attaches this binding to the root view.
        this.mboundView0.setTag(null);
        this.rechargeStatusIv = (ImageView)mapBindings[1];
        this.rechargeStatusTipTv = (TextView)mapBindings[3];
        this.rechargeStatusTv = (TextView)mapBindings[2];
        this.statusBt = (Button)mapBindings[4];
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public static ActivityRechargeResponseBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Example: a root tagged "layout/activity_recharge_response_0" yields a binding, while any
     * other tag, including null, throws a RuntimeException that names the tag it found.
     */
    public static ActivityRechargeResponseBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        if ("layout/activity_recharge_response_0".equals(view.getTag())) {
            return new ActivityRechargeResponseBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    public static ActivityRechargeResponseBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static ActivityRechargeResponseBinding inflate(final LayoutInflater layoutInflater, final DataBindingComponent dataBindingComponent) {
        // Inflates detached, with a null parent, so the XML layout_ values on the root take effect
        // only once it is added to a container.
        return bind(layoutInflater.inflate(R.layout.activity_recharge_response, null, false), dataBindingComponent);
    }
    
    public static ActivityRechargeResponseBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static ActivityRechargeResponseBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToRoot, final DataBindingComponent dataBindingComponent) {
        // This overload hands the work to DataBindingUtil, which attaches the view to viewGroup
        // only if attachToRoot is true.
        return (ActivityRechargeResponseBinding)DataBindingUtil.inflate(layoutInflater, R.layout.activity_recharge_response, viewGroup, attachToRoot, dataBindingComponent);
    }
    
    @Override
    protected void executeBindings() {
        // Resets the flag to 0 under the lock; there is nothing to write to the views.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 makes hasPendingBindings true until the scheduled pass resets it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false because no observable objects were registered.
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Returns false for every id because the layout has no variables.
        return false;
    }
}
