/*
 * Wraps one bill-list row for an invite entry. Four child views are found once by id and exposed
 * as fields, and the root is held privately. Nothing is observed, and the binding pass writes no
 * view; it only clears the pending flag. The static inflate and bind methods create instances
 * after checking the root's layout tag.
 */
package com.bravador.tictalk.databinding;

import android.view.View;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.balance.model.BillData;

public class ItemBillListContentInviteBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Children sit in slots 1 to 4 by id; slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tutor_avatar, 1);
        sViewsWithIds.put(R.id.audio_call_title, 2);
        sViewsWithIds.put(R.id.call_time_tv, 3);
        sViewsWithIds.put(R.id.money_tv, 4);
    }
    // views
    public final android.widget.TextView audioCallTitle;
    public final android.widget.TextView callTimeTv;
    private final android.widget.RelativeLayout mboundView0;
    public final me.drakeet.labelview.LabelView moneyTv;
    public final com.bravador.tictalk.base.ui.component.BezelImageView tutorAvatar;

    public ItemBillListContentInviteBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable local fields are registered.
        super(bindingComponent, root, 0);
        // 5 slots: the root plus four children.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.audioCallTitle = (android.widget.TextView) bindings[2];
        this.callTimeTv = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's lookup tag is cleared once its slot is filled.
        this.mboundView0.setTag(null);
        this.moneyTv = (me.drakeet.labelview.LabelView) bindings[4];
        this.tutorAvatar = (com.bravador.tictalk.base.ui.component.BezelImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single refresh bit 0x2 only marks a pending pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a pass clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 8 is accepted; every other id returns false.
        boolean variableSet = true;
        switch (variableId) {
            // the bill data variable is accepted but not bound to any view
            case 8 :
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setBillData(BillData billData) {
    }
    public BillData getBillData() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change is never reported and never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock lets hasPendingBindings report false once a pass has run.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemBillListContentInviteBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemBillListContentInviteBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil attaches the row to root when attachToRoot is true.
        return (ItemBillListContentInviteBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_bill_list_content_invite, root, attachToRoot, bindingComponent);
    }
    public static ItemBillListContentInviteBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemBillListContentInviteBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.item_bill_list_content_invite, null, false), bindingComponent);
    }
    public static ItemBillListContentInviteBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemBillListContentInviteBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a root from another layout with a RuntimeException before any cast happens.
        if (!"layout/item_bill_list_content_invite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBillListContentInviteBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
