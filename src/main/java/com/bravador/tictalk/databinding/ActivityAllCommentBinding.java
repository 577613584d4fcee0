/*
 * Gives code typed handles to the all-comment layout: the paged comment list, the rating text and
 * the rating bar, found in one mapBindings pass in the constructor. The binding itself writes
 * nothing to them; with no variables, executeBindings only clears the dirty flag, so a rebind
 * requested by the constructor or by invalidateAll does no more than that.
 */
package com.bravador.tictalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView;

/**
 * Binding for activity_all_comment. All comments of a tutor: the rating header and the paged comment list.
 * Each view is found by its id; there are no variables.
 */
public class ActivityAllCommentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the casts in the constructor: slot 1 is cast to
        // PullLoadMoreRecyclerView, so reordering ids without the casts throws ClassCastException.
        sViewsWithIds.put(R.id.comment_rv, 1);
        sViewsWithIds.put(R.id.tutor_rating, 2);
        sViewsWithIds.put(R.id.tutor_rating_bar, 3);
    }
    // views
    private final View mboundView0;
    public final PullLoadMoreRecyclerView commentRv;
    public final TextView tutorRating;
    public final RatingBar tutorRatingBar;
    /**
     * -1L sets every bit, so hasPendingBindings reports true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityAllCommentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the root plus the three views registered above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.commentRv = (PullLoadMoreRecyclerView) bindings[1];
        this.tutorRating = (TextView) bindings[2];
        this.tutorRatingBar = (RatingBar) bindings[3];
        setRootTag(root);
        // Marks a pending bind and asks for executeBindings to run; until it runs,
        // hasPendingBindings returns true.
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
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static ActivityAllCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAllCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil does the inflating and picks the binding class from
        // the layout id.
        return DataBindingUtil.<ActivityAllCommentBinding>inflate(inflater, R.layout.activity_all_comment, root, attachToRoot, bindingComponent);
    }
    public static ActivityAllCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAllCommentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_all_comment, null, false), bindingComponent);
    }
    public static ActivityAllCommentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAllCommentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The check stops a view from a different layout being cast into these fields.
        if (!"layout/activity_all_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAllCommentBinding(bindingComponent, view);
    }
}
