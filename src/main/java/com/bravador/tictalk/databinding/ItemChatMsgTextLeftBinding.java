/*
 * Exposes the avatar, text and time views of an inflated item_chat_msg_text_left row as public
 * fields, with no variables or expressions to bind. Every inflate and bind overload reaches the
 * constructor, which collects the three views from mapBindings by slot, records the binding on the
 * root and schedules a rebind that only clears the dirty flag.
 */
package com.bravador.tictalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.component.BezelImageView;

/**
 * Binding for item_chat_msg_text_left. Incoming text row of the chat.
 * Each view is found by its id; there are no variables.
 */
public class ItemChatMsgTextLeftBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps chat_avatar to slot 1, chat_text_content to slot 2 and msg_time to slot 3; slot 0
        // is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_avatar, 1);
        sViewsWithIds.put(R.id.chat_text_content, 2);
        sViewsWithIds.put(R.id.msg_time, 3);
    }
    // views
    private final View mboundView0;
    public final BezelImageView chatAvatar;
    public final TextView chatTextContent;
    public final TextView msgTime;
    /**
     * Begins at -1 so the binding counts as dirty before its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemChatMsgTextLeftBinding(DataBindingComponent bindingComponent, View root) {
        // There are no observable fields, hence 0.
        super(bindingComponent, root, 0);
        // 4 slots: root, avatar, text and time, in the order of the map above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        // Drops the root's layout tag after mapping, so a second bind on this view fails its
        // check.
        this.mboundView0.setTag(null);
        this.chatAvatar = (BezelImageView) bindings[1];
        this.chatTextContent = (TextView) bindings[2];
        this.msgTime = (TextView) bindings[3];
        setRootTag(root);
        // Marks the new binding dirty and schedules its rebind.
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
        // This binding holds no variables, so each call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static ItemChatMsgTextLeftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemChatMsgTextLeftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemChatMsgTextLeftBinding>inflate(inflater, R.layout.item_chat_msg_text_left, root, attachToRoot, bindingComponent);
    }
    public static ItemChatMsgTextLeftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemChatMsgTextLeftBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating without a parent means the layout_ attributes on the XML root are dropped.
        return bind(inflater.inflate(R.layout.item_chat_msg_text_left, null, false), bindingComponent);
    }
    public static ItemChatMsgTextLeftBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemChatMsgTextLeftBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root of item_chat_msg_text_left whose tag is still set passes; anything else gets
        // a RuntimeException that names the tag found.
        if (!"layout/item_chat_msg_text_left_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChatMsgTextLeftBinding(bindingComponent, view);
    }
}
