/*
 * Exposes the item_tic_msg layout through typed fields: a private RelativeLayout root, the message
 * time and content text views, an avatar, and an inner RelativeLayout found by the msg_text_layout
 * id. Every inflate and bind route builds the instance in the constructor. The constructor maps
 * the hierarchy into a five-slot array and casts each slot. No variables are declared, so the
 * dirty flag only marks and clears a pass that updates nothing.
 */
package com.bravador.tictalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.component.BezelImageView;

public class ItemTicMsgBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tic_msg_time, 1);
        sViewsWithIds.put(R.id.tic_avatar, 2);
        sViewsWithIds.put(R.id.msg_text_layout, 3);
        sViewsWithIds.put(R.id.tic_msg_content, 4);
    }
    // views
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Filled from slot 3 with a RelativeLayout cast, so the view under msg_text_layout must be a
     * RelativeLayout.
     */
    @NonNull
    public final RelativeLayout msgTextLayout;
    @NonNull
    public final BezelImageView ticAvatar;
    @NonNull
    public final TextView ticMsgContent;
    @NonNull
    public final TextView ticMsgTime;

    public ItemTicMsgBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots cover the root plus tic_msg_content, the highest at slot 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootView = (RelativeLayout) bindings[0];
        // Clears the marker tag from the root after mapping, so this view can be bound only once
        // through bind.
        this.rootView.setTag(null);
        this.msgTextLayout = (RelativeLayout) bindings[3];
        this.ticAvatar = (BezelImageView) bindings[2];
        this.ticMsgContent = (TextView) bindings[4];
        this.ticMsgTime = (TextView) bindings[1];
        setRootTag(root);
        // Sets the dirty flag so the first executeBindings pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites all bits, including the all-ones start value, with 0x1, and
                // requestRebind queues the pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Remains true until executeBindings has reset the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Declines every variable id, since this layout has none.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so no field change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and zeroes the flags under the lock shared with invalidateAll. No views are
            // set afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ItemTicMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTicMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_tic_msg and returns its binding, cast here.
        return (ItemTicMsgBinding)DataBindingUtil.inflate(inflater, R.layout.item_tic_msg, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemTicMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTicMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then lets bind verify the tag.
        return bind(inflater.inflate(R.layout.item_tic_msg, null, false), bindingComponent);
    }
    @NonNull
    public static ItemTicMsgBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTicMsgBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Requires the tag layout/item_tic_msg_0 and throws otherwise, including when a prior
        // binding has already cleared it.
        if (!"layout/item_tic_msg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTicMsgBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
