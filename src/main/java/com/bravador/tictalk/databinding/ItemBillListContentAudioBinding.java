/*
 * Wraps one bill-list row for an audio call. Its seven child views are found once by id and
 * exposed as fields, while the row root is kept private. No value is observed, and the binding
 * pass sets no view content; it only clears the pending flag. Instances come from the static
 * inflate or bind methods, which check that the root belongs to this layout.
 */
package com.bravador.tictalk.databinding;

import android.view.View;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.balance.model.BillData;

public class ItemBillListContentAudioBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every child is reached by id, in slots 1 to 7; slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tutor_avatar, 1);
        sViewsWithIds.put(R.id.audio_call_title, 2);
        sViewsWithIds.put(R.id.tutor_name_tv, 3);
        sViewsWithIds.put(R.id.call_time_tv, 4);
        sViewsWithIds.put(R.id.amount_out_tv, 5);
        sViewsWithIds.put(R.id.amount_in_tv, 6);
        sViewsWithIds.put(R.id.duration, 7);
    }
    // views
    public final me.drakeet.labelview.LabelView amountInTv;
    public final me.drakeet.labelview.LabelView amountOutTv;
    public final android.widget.TextView audioCallTitle;
    public final android.widget.TextView callTimeTv;
    public final me.drakeet.labelview.LabelView duration;
    private final android.widget.RelativeLayout mboundView0;
    public final com.bravador.tictalk.base.ui.component.BezelImageView tutorAvatar;
    public final android.widget.TextView tutorNameTv;

    public ItemBillListContentAudioBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable local fields are registered for change tracking.
        super(bindingComponent, root, 0);
        // 8 slots: the root plus seven children.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.amountInTv = (me.drakeet.labelview.LabelView) bindings[6];
        this.amountOutTv = (me.drakeet.labelview.LabelView) bindings[5];
        this.audioCallTitle = (android.widget.TextView) bindings[2];
        this.callTimeTv = (android.widget.TextView) bindings[4];
        this.duration = (me.drakeet.labelview.LabelView) bindings[7];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's lookup tag is cleared once mapping is done.
        this.mboundView0.setTag(null);
        this.tutorAvatar = (com.bravador.tictalk.base.ui.component.BezelImageView) bindings[1];
        this.tutorNameTv = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the lone refresh bit, and it keeps hasPendingBindings true only until the
                // next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Before the constructor's invalidateAll runs, the field initializer has every bit
            // set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 8, so callers can tell which variables belong to
        // this layout.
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
        // With no observed fields, no change is ever reported, so a change never triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the mask under the lock is what makes hasPendingBindings turn false after a
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemBillListContentAudioBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemBillListContentAudioBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so the row can be attached to root when attachToRoot is
        // true.
        return (ItemBillListContentAudioBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_bill_list_content_audio, root, attachToRoot, bindingComponent);
    }
    public static ItemBillListContentAudioBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemBillListContentAudioBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the root through bind.
        return bind(inflater.inflate(R.layout.item_bill_list_content_audio, null, false), bindingComponent);
    }
    public static ItemBillListContentAudioBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemBillListContentAudioBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root from any other layout fails here with a RuntimeException instead of a wrong cast
        // later.
        if (!"layout/item_bill_list_content_audio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBillListContentAudioBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
