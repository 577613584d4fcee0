/*
 * Gives code typed access to the item_my_ptp_lesson layout: its RelativeLayout root and seven
 * views found by id, including the call button, tutor avatar and lesson text views. The static
 * inflate and bind methods all end in the constructor, which is also reached when
 * DataBindingUtil.inflate builds the binding. The constructor walks the view tree once into an
 * array and casts each slot to its field. The layout declares no variables, so the invalidateAll,
 * requestRebind and executeBindings cycle only sets and clears one flag and changes no view.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.component.BezelImageView;

public class ItemMyPtpLessonBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cover_layout, 1);
        sViewsWithIds.put(R.id.tutor_avatar, 2);
        sViewsWithIds.put(R.id.lesson_title, 3);
        sViewsWithIds.put(R.id.lesson_length, 4);
        sViewsWithIds.put(R.id.lesson_left, 5);
        sViewsWithIds.put(R.id.lesson_invalid_time, 6);
        sViewsWithIds.put(R.id.call_button, 7);
    }
    // views
    @NonNull
    public final Button callButton;
    @NonNull
    public final FrameLayout coverLayout;
    @NonNull
    public final TextView lessonInvalidTime;
    @NonNull
    public final TextView lessonLeft;
    @NonNull
    public final TextView lessonLength;
    @NonNull
    public final TextView lessonTitle;
    /**
     * Unlike the other item bindings, this root reference is public. It comes from slot 0 of the
     * mapped array.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final BezelImageView tutorAvatar;

    public ItemMyPtpLessonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 8 is one more than the highest slot in sViewsWithIds, which is slot 7 for
        // call_button.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.callButton = (Button) bindings[7];
        this.coverLayout = (FrameLayout) bindings[1];
        this.lessonInvalidTime = (TextView) bindings[6];
        this.lessonLeft = (TextView) bindings[5];
        this.lessonLength = (TextView) bindings[4];
        this.lessonTitle = (TextView) bindings[3];
        this.rootView = (RelativeLayout) bindings[0];
        // Clears the layout marker tag from the root after mapping has read it. setRootTag below
        // then attaches this binding to the root, so the same view cannot pass bind a second time.
        this.rootView.setTag(null);
        this.tutorAvatar = (BezelImageView) bindings[2];
        setRootTag(root);
        // Marks the binding dirty so that a first executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites any earlier flags, including the all-ones start value, with the
                // single flag 0x1. requestRebind then schedules executeBindings to clear it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means an invalidation has not yet been consumed by executeBindings,
            // which resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id is refused and false is returned.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields and so no cases. Every change report returns false and
        // marks nothing dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags under the same lock as invalidateAll, so an invalidation
            // cannot slip in between the read and the reset. Nothing is bound afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ItemMyPtpLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the app-wide default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyPtpLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it only when attachToRoot is
        // true. The binding it returns is cast to this class.
        return (ItemMyPtpLessonBinding)DataBindingUtil.inflate(inflater, R.layout.item_my_ptp_lesson, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMyPtpLessonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyPtpLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so no parent layout parameters apply. The
        // result then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.item_my_ptp_lesson, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMyPtpLessonBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyPtpLessonBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must still carry the tag layout/item_my_ptp_lesson_0. A root from another
        // layout, or one whose tag an earlier binding has already cleared, throws here.
        if (!"layout/item_my_ptp_lesson_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyPtpLessonBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
