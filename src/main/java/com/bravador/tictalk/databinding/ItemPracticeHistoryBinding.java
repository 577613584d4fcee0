/*
 * Binds the item_practice_history layout, whose root is a SwipeLayout, to typed fields for an
 * avatar image, three text views and two LabelViews. Those two LabelViews are found by the price
 * and duration-time ids. All inflate and bind paths lead to the constructor. It walks the tree
 * once with mapBindings and casts each filled slot to its field. With no declared variables or
 * observed fields, invalidateAll only sets a single dirty flag that executeBindings clears, so no
 * view contents are ever written by this class.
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
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.component.BezelImageView;

import me.drakeet.labelview.LabelView;

public class ItemPracticeHistoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_practice_history_avatar, 1);
        sViewsWithIds.put(R.id.item_practice_history_title, 2);
        sViewsWithIds.put(R.id.item_practice_history_tutor_name, 3);
        sViewsWithIds.put(R.id.item_practice_history_time, 4);
        sViewsWithIds.put(R.id.item_practice_history_price, 5);
        sViewsWithIds.put(R.id.item_practice_history_duration_time, 6);
    }
    // views
    @NonNull
    public final BezelImageView itemPracticeHistoryAvatar;
    /**
     * This slot and the price slot are cast to LabelView, so the layout must use that view type
     * under both ids or the cast in the constructor fails.
     */
    @NonNull
    public final LabelView itemPracticeHistoryDurationTime;
    @NonNull
    public final LabelView itemPracticeHistoryPrice;
    @NonNull
    public final TextView itemPracticeHistoryTime;
    @NonNull
    public final TextView itemPracticeHistoryTitle;
    @NonNull
    public final TextView itemPracticeHistoryTutorName;
    /**
     * The root is a SwipeLayout, so the constructor's cast requires the layout's top element to be
     * one.
     */
    @NonNull
    private final SwipeLayout rootView;

    public ItemPracticeHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Passing 7 sizes the array for slots 0 through 6, where
        // item_practice_history_duration_time sits at slot 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.itemPracticeHistoryAvatar = (BezelImageView) bindings[1];
        this.itemPracticeHistoryDurationTime = (LabelView) bindings[6];
        this.itemPracticeHistoryPrice = (LabelView) bindings[5];
        this.itemPracticeHistoryTime = (TextView) bindings[4];
        this.itemPracticeHistoryTitle = (TextView) bindings[2];
        this.itemPracticeHistoryTutorName = (TextView) bindings[3];
        this.rootView = (SwipeLayout) bindings[0];
        // Drops the marker tag on the root once mapping has consumed it. setRootTag then records
        // this binding on the root.
        this.rootView.setTag(null);
        setRootTag(root);
        // Requests the first binding pass by setting the dirty flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Resets the flags from whatever they held, such as all ones at construction, to
                // the single bit 0x1. requestRebind then queues executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from an invalidation until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is bound in this layout, so any variable id is declined with false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Has no cases because no observable field is registered. False means no rebind is
        // triggered.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags to zero under the shared lock. No views are updated after that,
            // since no expressions exist.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ItemPracticeHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPracticeHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root only if asked, and hands back
        // the matching binding cast to this type.
        return (ItemPracticeHistoryBinding)DataBindingUtil.inflate(inflater, R.layout.item_practice_history, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPracticeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPracticeHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent before handing the view to bind.
        return bind(inflater.inflate(R.layout.item_practice_history, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPracticeHistoryBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPracticeHistoryBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view still tagged layout/item_practice_history_0 is accepted. Other layouts, and
        // roots whose tag a previous binding cleared, cause a RuntimeException.
        if (!"layout/item_practice_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPracticeHistoryBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
