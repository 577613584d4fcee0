/*
 * Holds references to the views of the right-aligned chat text message row and binds no data into
 * them. The static inflate and bind methods either create the views or check an existing view's
 * layout tag. The constructor then finds the root and four id'd views through mapBindings. The
 * layout declares no variables, so setVariable refuses every id, and executeBindings only clears
 * the pending flag that the constructor set.
 */
package com.bravador.tictalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.component.BezelImageView;

public class ItemChatMsgTextRightBinding extends ViewDataBinding {
    
    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so these views fill slots 1 to 4, and the constructor reads them back by the same
     * indices.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.msg_time, 1);
        sViewsWithIds.put(R.id.chat_avatar, 2);
        sViewsWithIds.put(R.id.msg_text_layout, 3);
        sViewsWithIds.put(R.id.chat_text_content, 4);
    }
    // views
    public final BezelImageView chatAvatar;
    public final TextView chatTextContent;
    public final RelativeLayout msgTextLayout;
    public final TextView msgTime;
    private final RelativeLayout mboundView0;
    // list of changed values
    private long mDirtyFlags = -1;
    
    public ItemChatMsgTextRightBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 plus the four id'd views. The size must stay one above the
        // highest index in sViewsWithIds so that every read stays inside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.chatAvatar = (BezelImageView) bindings[2];
        this.chatTextContent = (TextView) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the marker tag the root carried for lookup, before setRootTag attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        this.msgTextLayout = (RelativeLayout) bindings[3];
        this.msgTime = (TextView) bindings[1];
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings runs; with nothing bound, that run
        // only resets the flag.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables; any nonzero value makes
                // hasPendingBindings report true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
            // The layout declares no variables, so every id is rejected and the caller learns the
            // variable does not belong to this layout.
            return false;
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
            // Copies and resets the flags under the lock, so an invalidateAll arriving
            // concurrently sets a fresh bit instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    
    public static ItemChatMsgTextRightBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemChatMsgTextRightBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemChatMsgTextRightBinding)DataBindingUtil.inflate(inflater, R.layout.item_chat_msg_text_right, root, attachToRoot, bindingComponent);
    }
    public static ItemChatMsgTextRightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemChatMsgTextRightBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the returned root is not attached to any view group.
        return bind(inflater.inflate(R.layout.item_chat_msg_text_right, null, false), bindingComponent);
    }
    public static ItemChatMsgTextRightBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemChatMsgTextRightBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag, so any other view is refused
        // before its children are cast to the wrong types.
        if (!"layout/item_chat_msg_text_right_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChatMsgTextRightBinding(bindingComponent, view);
    }


}
