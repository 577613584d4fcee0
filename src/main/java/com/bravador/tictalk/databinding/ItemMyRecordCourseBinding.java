/*
 * Holds typed references to the item_my_record_course layout: a private RelativeLayout root and
 * six views found by id, namely the cover frame, a BezelImageView for the course cover and four
 * course text views. Instances come from the static inflate and bind methods, and each route
 * builds the object in the constructor. The constructor maps the view tree once into an array and
 * casts each slot to its field. No variables are declared, so the single dirty flag set by
 * invalidateAll is only cleared by executeBindings and no view is written.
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.component.BezelImageView;

public class ItemMyRecordCourseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cover_layout, 1);
        sViewsWithIds.put(R.id.course_cover, 2);
        sViewsWithIds.put(R.id.course_title, 3);
        sViewsWithIds.put(R.id.course_information, 4);
        sViewsWithIds.put(R.id.course_duration, 5);
        sViewsWithIds.put(R.id.course_price, 6);
    }
    // views
    @NonNull
    public final BezelImageView courseCover;
    @NonNull
    public final TextView courseDuration;
    @NonNull
    public final TextView courseInformation;
    @NonNull
    public final TextView coursePrice;
    @NonNull
    public final TextView courseTitle;
    @NonNull
    public final FrameLayout coverLayout;
    /**
     * Kept private, so callers reach the root only through the base class, not through a field.
     */
    @NonNull
    private final RelativeLayout rootView;

    public ItemMyRecordCourseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 7 covers slots 0 to 6, with course_price as the highest at slot 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.courseCover = (BezelImageView) bindings[2];
        this.courseDuration = (TextView) bindings[5];
        this.courseInformation = (TextView) bindings[4];
        this.coursePrice = (TextView) bindings[6];
        this.courseTitle = (TextView) bindings[3];
        this.coverLayout = (FrameLayout) bindings[1];
        this.rootView = (RelativeLayout) bindings[0];
        // Removes the layout marker tag once mapping is done. Because of this, calling bind again
        // on this same root fails the tag check.
        this.rootView.setTag(null);
        setRootTag(root);
        // Schedules the initial binding pass by marking the binding dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets exactly flag 0x1 and discards any other bits, such as the all-ones start
                // value. requestRebind then asks for executeBindings to run.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags stay nonzero from an invalidation until executeBindings zeroes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids exist for this layout, so the call always reports false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because nothing observable is bound, so the method always
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock shared with invalidateAll. No binding
            // work follows, because the layout binds nothing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ItemMyRecordCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyRecordCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate item_my_record_course into root and build the binding. The
        // cast holds because that layout maps to this class.
        return (ItemMyRecordCourseBinding)DataBindingUtil.inflate(inflater, R.layout.item_my_record_course, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMyRecordCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyRecordCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates the result through bind.
        return bind(inflater.inflate(R.layout.item_my_record_course, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMyRecordCourseBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyRecordCourseBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The check throws unless the view's tag equals layout/item_my_record_course_0. A null
        // tag, as on a view already bound, fails as well.
        if (!"layout/item_my_record_course_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyRecordCourseBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
