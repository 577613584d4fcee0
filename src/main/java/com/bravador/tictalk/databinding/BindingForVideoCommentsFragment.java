/*
 * Gives typed references to the views of the fragment_video_comments layout: the root, a comment
 * container, a comment text view, a write button and a pull-to-load comments list. Unlike the
 * other bindings, it exposes the root publicly as commentFragmentRoot. It binds no variables, so
 * setVariable returns false for every id and executeBindings only copies and clears the dirty
 * flags. Instances come from the inflate or bind factories.
 */
package com.bravador.tictalk.databinding;

import android.view.View;

import com.bravador.tictalk.R;

public class BindingForVideoCommentsFragment extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All four child views are found by id, at slots 1 to 4; slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.comment_pattern, 1);
        sViewsWithIds.put(R.id.comment_text_view, 2);
        sViewsWithIds.put(R.id.write_comment_button, 3);
        sViewsWithIds.put(R.id.comments_list, 4);
    }
    // views
    public final android.widget.RelativeLayout commentFragmentRoot;
    public final android.widget.LinearLayout commentPattern;
    public final android.widget.TextView commentTextView;
    public final com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView commentsList;
    public final android.widget.Button writeCommentButton;
    /**
     * All ones until the constructor's invalidateAll sets 0x1; executeBindings resets it to zero.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BindingForVideoCommentsFragment(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four views listed above. A view of another type makes its
        // cast below throw.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.commentFragmentRoot = (android.widget.RelativeLayout) bindings[0];
        // Only the root had a binding tag, so its tag alone is cleared.
        this.commentFragmentRoot.setTag(null);
        this.commentPattern = (android.widget.LinearLayout) bindings[1];
        this.commentTextView = (android.widget.TextView) bindings[2];
        this.commentsList = (com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView) bindings[4];
        this.writeCommentButton = (android.widget.Button) bindings[3];
        setRootTag(root);
        // Runs after every field is assigned, since the rebind it requests works on this fully
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices, because the layout has no variable to track.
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
        // Every id returns false, because the layout declares no variables.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock; nothing is written to the views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static BindingForVideoCommentsFragment inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForVideoCommentsFragment inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes R.layout.fragment_video_comments maps to this class.
        return (BindingForVideoCommentsFragment) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_video_comments, root, attachToRoot, bindingComponent);
    }
    public static BindingForVideoCommentsFragment inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForVideoCommentsFragment inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // applies.
        return bind(inflater.inflate(R.layout.fragment_video_comments, null, false), bindingComponent);
    }
    public static BindingForVideoCommentsFragment bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForVideoCommentsFragment bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must equal "layout/fragment_video_comments_0"; any other tag, including
        // null, throws RuntimeException naming the found tag.
        if (!"layout/fragment_video_comments_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BindingForVideoCommentsFragment(bindingComponent, view);
    }
}
