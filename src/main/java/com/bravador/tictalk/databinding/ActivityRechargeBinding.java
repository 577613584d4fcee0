/*
 * Gives the recharge screen's layout typed, public fields for its views, so callers reach them
 * without repeated view lookups. A static table gives each view that has an id a slot number. The
 * constructor has the binding library walk the inflated tree once, fill a 14-slot array and cast
 * each slot to its field. The inflate overloads end either in bind, which checks the root tag
 * before constructing, or in DataBindingUtil.inflate. The layout has no variables or observables,
 * so the rebind cycle only resets a dirty flag.
 */
package com.bravador.tictalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravador.tictalk.R;

public class ActivityRechargeBinding extends ViewDataBinding {
    /**
     * There are no included sub-layouts, so mapBindings gets null here and binds only the views
     * declared in this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for the
     * root, which is why the table starts at 1.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button alipayChargeBtn;
    public final TextView chargeAmount;
    public final TextView chargeBonus;
    public final EditText chargeExtraAmount;
    public final RecyclerView chargePicker;
    public final ImageView img3;
    public final View line4;
    public final LinearLayout linear5;
    public final LinearLayout linear6;
    public final LinearLayout rootView;
    public final TextView text1;
    public final TextView text2;
    public final TextView totalBalance;
    public final Button wxChargeBtn;
    /**
     * Starts at -1, with all 64 bits set, so the binding counts as having pending work even before
     * the constructor's invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1L;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.text1, 1);
        ActivityRechargeBinding.sViewsWithIds.put(R.id.text2, 2);
        ActivityRechargeBinding.sViewsWithIds.put(R.id.img3, 3);
        ActivityRechargeBinding.sViewsWithIds.put(R.id.line4, 4);
        ActivityRechargeBinding.sViewsWithIds.put(R.id.linear5, 5);
        ActivityRechargeBinding.sViewsWithIds.put(R.id.charge_amount, 6);
        ActivityRechargeBinding.sViewsWithIds.put(R.id.linear6, 7);
        ActivityRechargeBinding.sViewsWithIds.put(R.id.charge_bonus, 8);
        ActivityRechargeBinding.sViewsWithIds.put(R.id.total_balance, 9);
        ActivityRechargeBinding.sViewsWithIds.put(R.id.charge_picker, 10);
        ActivityRechargeBinding.sViewsWithIds.put(R.id.charge_extra_amount, 11);
        ActivityRechargeBinding.sViewsWithIds.put(R.id.alipay_charge_btn, 12);
        ActivityRechargeBinding.sViewsWithIds.put(R.id.wx_charge_btn, 13);
    }
    
    public ActivityRechargeBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // The 0 is the number of observable fields this binding tracks; there are none, which is
        // why onFieldChange has nothing to react to.
        super(dataBindingComponent, view, 0);
        // Returns a 14-entry array filled from the id table, with the root view at index 0.
        final Object[] mapBindings = mapBindings(dataBindingComponent, view, 14, ActivityRechargeBinding.sIncludes, ActivityRechargeBinding.sViewsWithIds);
        // Each cast must match the view type declared in the layout for that id, or the
        // constructor throws ClassCastException.
        this.alipayChargeBtn = (Button)mapBindings[12];
        this.chargeAmount = (TextView)mapBindings[6];
        this.chargeBonus = (TextView)mapBindings[8];
        this.chargeExtraAmount = (EditText)mapBindings[11];
        this.chargePicker = (RecyclerView)mapBindings[10];
        this.img3 = (ImageView)mapBindings[3];
        this.line4 = (View)mapBindings[4];
        this.linear5 = (LinearLayout)mapBindings[5];
        this.linear6 = (LinearLayout)mapBindings[7];
        // rootView is slot 0, the layout's outermost LinearLayout. Its tag is cleared after
        // mapBindings has read it, and setRootTag then records this binding on the root view.
        this.rootView = (LinearLayout)mapBindings[0];
        this.rootView.setTag(null);
        this.text1 = (TextView)mapBindings[1];
        this.text2 = (TextView)mapBindings[2];
        this.totalBalance = (TextView)mapBindings[9];
        this.wxChargeBtn = (Button)mapBindings[13];
        this.setRootTag(view);
        // Marks the binding dirty and asks for a rebind pass, which for this layout only clears
        // the flag.
        this.invalidateAll();
    }
    
    public static ActivityRechargeBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * A view tagged "layout/activity_recharge_0" gets a new binding; a view with no tag fails with
     * "view tag isn't correct on view:null", so a view from another layout fails here rather than
     * at a cast.
     */
    public static ActivityRechargeBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        if ("layout/activity_recharge_0".equals(view.getTag())) {
            return new ActivityRechargeBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    public static ActivityRechargeBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Inflates with no parent, so the root's layout_ attributes are not resolved against any
     * container until the caller adds the view to one.
     */
    public static ActivityRechargeBinding inflate(final LayoutInflater layoutInflater, final DataBindingComponent dataBindingComponent) {
        return bind(layoutInflater.inflate(R.layout.activity_recharge, null, false), dataBindingComponent);
    }
    
    public static ActivityRechargeBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * DataBindingUtil inflates into viewGroup, attaching only when attachToRoot is true, and
     * returns the binding the library has registered for this layout id.
     */
    public static ActivityRechargeBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToRoot, final DataBindingComponent dataBindingComponent) {
        return (ActivityRechargeBinding)DataBindingUtil.inflate(layoutInflater, R.layout.activity_recharge, viewGroup, attachToRoot, dataBindingComponent);
    }
    
    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock; no view values are written, because the
        // layout has no binding expressions.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings, and again after each
        // invalidateAll.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        // The flag is written under the same lock that executeBindings and hasPendingBindings use;
        // requestRebind is called only after the lock is released.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return false;
    }
}
