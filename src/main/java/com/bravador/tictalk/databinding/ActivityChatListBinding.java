/*
 * Binds the chat-list layout to typed fields. These are a relative root holding a
 * pull-to-load-more list, an input area with an edit text and a send button, a tab layout, and a
 * second container. mapBindings finds most views by id through sViewsWithIds, and the constructor
 * stores them and requests the first rebind. No variables or observed fields exist, so
 * setVariable, onFieldChange and executeBindings do no binding work. inflate and bind are the
 * entry points, and bind rejects views from other layouts.
 */
package com.bravador.tictalk.databinding;

import android.view.View;

import com.bravador.tictalk.R;

public class ActivityChatListBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These entries fill slots 2 to 6; slot 0 is the root, and slot 1 has no id entry.
        sViewsWithIds.put(R.id.chat_list_rv, 2);
        sViewsWithIds.put(R.id.input_text_layout, 3);
        sViewsWithIds.put(R.id.edit_msg_text, 4);
        sViewsWithIds.put(R.id.send_msg_text, 5);
        sViewsWithIds.put(R.id.msg_tab_layout, 6);
    }
    // views
    public final android.widget.RelativeLayout chatListRootView;
    public final com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView chatListRv;
    public final android.widget.EditText editMsgText;
    public final android.widget.RelativeLayout inputTextLayout;
    public final com.flyco.tablayout.CommonTabLayout msgTabLayout;
    public final android.widget.Button sendMsgText;
    /**
     * Slot 1 is absent from the id map, so mapBindings locates it by the tag that the constructor
     * clears.
     */
    public final android.widget.RelativeLayout tabSendMsg;


    /**
     * Nonzero from the start, so a rebind stays pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1;
    public ActivityChatListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 7 slots are the root, the tagged container and five id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.chatListRootView = (android.widget.RelativeLayout) bindings[0];
        // The root and container tags are cleared only after mapping is done, because mapBindings
        // reads them.
        this.chatListRootView.setTag(null);
        this.chatListRv = (com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView) bindings[2];
        this.editMsgText = (android.widget.EditText) bindings[4];
        this.inputTextLayout = (android.widget.RelativeLayout) bindings[3];
        this.msgTabLayout = (com.flyco.tablayout.CommonTabLayout) bindings[6];
        this.sendMsgText = (android.widget.Button) bindings[5];
        this.tabSendMsg = (android.widget.RelativeLayout) bindings[1];
        this.tabSendMsg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then requestRebind schedules executeBindings.
     */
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
        }
        return false;
    }


    /**
     * No observables are registered, so no field change is ever handled.
     */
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityChatListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChatListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Passes root and attachToRoot through, so with attachToRoot true the new view is added to
        // root.
        return (ActivityChatListBinding)android.databinding.DataBindingUtil.inflate(inflater, com.bravador.tictalk.R.layout.activity_chat_list, root, attachToRoot, bindingComponent);
    }
    public static ActivityChatListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChatListBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.bravador.tictalk.R.layout.activity_chat_list, null, false), bindingComponent);
    }
    public static ActivityChatListBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChatListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Guards against wrapping a view inflated from a different layout, which would otherwise
        // fail on the casts in the constructor.
        if (!"layout/activity_chat_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChatListBinding(bindingComponent, view);
    }
}
