/*
 * Gives typed references to the avatar, nickname, creation-time and comment text views of the
 * item_video_comment layout. It binds no variables: setVariable returns false for every id and
 * executeBindings only copies and clears the dirty flags. Callers fill the four views directly
 * after getting an instance from inflate or bind.
 */
package com.bravador.tictalk.databinding;

import android.view.View;

import com.bravador.tictalk.R;

public class BindingForVideoCommentItem extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All four child views are found by id, at slots 1 to 4; slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.comments_list_student_avatar, 1);
        sViewsWithIds.put(R.id.student_nick_name_text_view, 2);
        sViewsWithIds.put(R.id.comment_created_time_text_view, 3);
        sViewsWithIds.put(R.id.video_detail_comment_text_view, 4);
    }
    // views
    public final android.widget.TextView commentCreatedTimeTextView;
    public final com.bravador.tictalk.base.ui.component.BezelImageView commentsListStudentAvatar;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView studentNickNameTextView;
    public final android.widget.TextView videoDetailCommentTextView;
    /**
     * All ones until the constructor's invalidateAll sets 0x1, so a pending rebind is reported
     * until the first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BindingForVideoCommentItem(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four views above. A view of another type makes its cast
        // below throw.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.commentCreatedTimeTextView = (android.widget.TextView) bindings[3];
        this.commentsListStudentAvatar = (com.bravador.tictalk.base.ui.component.BezelImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root carried a binding tag, so it is the only view whose tag is cleared.
        this.mboundView0.setTag(null);
        this.studentNickNameTextView = (android.widget.TextView) bindings[2];
        this.videoDetailCommentTextView = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Must follow the field assignments, since it requests a rebind on this fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, because there is no variable to track.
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
            // Takes and clears the flags under the lock; no view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static BindingForVideoCommentItem inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForVideoCommentItem inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes R.layout.item_video_comment maps to this class.
        return (BindingForVideoCommentItem) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_video_comment, root, attachToRoot, bindingComponent);
    }
    public static BindingForVideoCommentItem inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForVideoCommentItem inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still runs.
        return bind(inflater.inflate(R.layout.item_video_comment, null, false), bindingComponent);
    }
    public static BindingForVideoCommentItem bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForVideoCommentItem bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must equal "layout/item_video_comment_0"; any other tag, including null,
        // throws RuntimeException naming the found tag.
        if (!"layout/item_video_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BindingForVideoCommentItem(bindingComponent, view);
    }
}
