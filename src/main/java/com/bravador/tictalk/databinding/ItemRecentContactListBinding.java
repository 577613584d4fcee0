/*
 * Maps the item_recent_contact_list layout onto typed fields: a private RelativeLayout root, a
 * contact avatar and four text views for the name, last message, its time and the unread count.
 * The static inflate and bind methods all reach the constructor. It fills an array once via
 * mapBindings and assigns each slot by cast. The layout has no variables, so invalidateAll,
 * requestRebind and executeBindings only move one dirty flag between set and clear, and view
 * contents are left to the caller.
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

public class ItemRecentContactListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.contact_avatar, 1);
        sViewsWithIds.put(R.id.contact_name, 2);
        sViewsWithIds.put(R.id.last_msg, 3);
        sViewsWithIds.put(R.id.last_msg_time, 4);
        sViewsWithIds.put(R.id.unread_msg, 5);
    }
    // views
    @NonNull
    public final BezelImageView contactAvatar;
    @NonNull
    public final TextView contactName;
    @NonNull
    public final TextView lastMsg;
    @NonNull
    public final TextView lastMsgTime;
    /**
     * Private, so the root is not exposed as a field, unlike the five child views.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView unreadMsg;

    public ItemRecentContactListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 6 is the highest slot, 5 for unread_msg, plus one for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.contactAvatar = (BezelImageView) bindings[1];
        this.contactName = (TextView) bindings[2];
        this.lastMsg = (TextView) bindings[3];
        this.lastMsgTime = (TextView) bindings[4];
        this.rootView = (RelativeLayout) bindings[0];
        // Clears the root's marker tag after mapping. A later bind on the same view will therefore
        // throw.
        this.rootView.setTag(null);
        this.unreadMsg = (TextView) bindings[5];
        setRootTag(root);
        // Marks the binding dirty so an initial pass is queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Any previous bits, including the all-ones initial value, are replaced by flag
                // 0x1 before requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from an invalidation until executeBindings sets the flags back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so no id is handled.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so the switch is empty and the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Consumes the pending flags under the lock used by invalidateAll. There is nothing to
            // apply afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ItemRecentContactListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRecentContactListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation and binding creation are done by DataBindingUtil. The returned binding is cast
        // to this class.
        return (ItemRecentContactListBinding)DataBindingUtil.inflate(inflater, R.layout.item_recent_contact_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRecentContactListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRecentContactListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.item_recent_contact_list, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRecentContactListBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRecentContactListBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the view's tag is layout/item_recent_contact_list_0. A view from a
        // different layout, or one already bound here, fails.
        if (!"layout/item_recent_contact_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRecentContactListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
