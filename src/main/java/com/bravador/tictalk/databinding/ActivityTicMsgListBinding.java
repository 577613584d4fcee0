/*
 * Wraps the message-list screen so callers get a typed reference to its one
 * PullLoadMoreRecyclerView. The constructor resolves that view once, through the static id table
 * and mapBindings. The static inflate and bind methods are the only entry points, and bind refuses
 * any view without the expected layout tag. A single dirty-flag word, guarded by the instance
 * lock, is set by invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package com.bravador.tictalk.databinding;

import android.view.View;

import com.bravador.tictalk.R;

public class ActivityTicMsgListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the array mapBindings returns; slot 0 is kept for the
     * root, so the single id here takes slot 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tic_msg_list_rv, 1);
    }
    private final android.widget.LinearLayout rootLayout;

    /**
     * This constructor will initialize all of the views and get the references to the views that need to be updated.
     */
    public ActivityTicMsgListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The third argument is the number of observed local fields; with 0 nothing is tracked,
        // which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // Length 2 is the one id-mapped view plus the root at index 0; if a view's type in the
        // layout differs from its cast below, construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ticMsgListRv = (com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView) bindings[1];
        // Stores this binding on the root view so the library can look it up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the whole word with 1, so hasPendingBindings reports true until
                // executeBindings clears it.
                mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
                // No variables exist for this layout, so every id yields false.
                return variableSet;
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
            // Read and zeroed in one locked step, so a concurrent invalidateAll is either consumed
            // here or left set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityTicMsgListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTicMsgListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityTicMsgListBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_tic_msg_list, root, attachToRoot, bindingComponent);
    }
    public static ActivityTicMsgListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTicMsgListBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then routes the view through bind so the
        // layout tag is checked.
        return bind(inflater.inflate(R.layout.activity_tic_msg_list, null, false), bindingComponent);
    }
    public static ActivityTicMsgListBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTicMsgListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The literal is the receiver, so an untagged view compares false instead of throwing
        // NullPointerException, and the message ends in "null".
        if (!"layout/activity_tic_msg_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTicMsgListBinding(bindingComponent, view);
    }
    public final com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView ticMsgListRv;
}
