/*
 * Binds the item_check_all_courses layout, a root LinearLayout with one TextView, so callers can
 * reach the text view without a lookup. The inflate overloads and bind all arrive at the
 * constructor. There is no data variable, so setVariable refuses every id and executeBindings only
 * clears the pending flag.
 */
package com.bravador.tictalk.databinding;

import android.view.View;

import com.bravador.tictalk.R;

public class BindingForItemCheckAllCourses extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the one id slot 1 in the bindings array. Slot 0 holds the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.check_all_courses_text_view, 1);
    }
    /**
     * Starts at -1, so a rebind counts as pending from the moment the object exists.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.TextView checkAllCoursesTextView;
    private final android.widget.LinearLayout mboundView0;

    public BindingForItemCheckAllCourses(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and the text view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.checkAllCoursesTextView = (android.widget.TextView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the lookup tag from the root. setRootTag then links this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the single invalidate bit, overwriting the starting -1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Declines any variable id, because the layout declares none.
        boolean variableSet = false;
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
            // Swapping the flags to zero under the lock is the entire rebind here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static BindingForItemCheckAllCourses inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForItemCheckAllCourses inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast is sound because DataBindingUtil builds the binding from this same layout id.
        return (BindingForItemCheckAllCourses)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_check_all_courses, root, attachToRoot, bindingComponent);
    }
    public static BindingForItemCheckAllCourses inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForItemCheckAllCourses inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and routes the view through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_check_all_courses, null, false), bindingComponent);
    }
    public static BindingForItemCheckAllCourses bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForItemCheckAllCourses bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's with a RuntimeException naming the tag. A
        // root inflated from item_customer_list is one example.
        if (!"layout/item_check_all_courses_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BindingForItemCheckAllCourses(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
