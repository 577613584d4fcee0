/*
 * Binds the become-tutor layout, a LinearLayout root holding a download button, to typed fields.
 * The static inflate and bind methods create or accept the view and check its layout tag. The
 * constructor then resolves views into an array, fills the fields and schedules a first rebind.
 * The layout has no variables or observed fields, so the dirty-flag methods only track whether a
 * rebind is pending.
 */
package com.bravador.tictalk.databinding;

import android.view.View;

import com.bravador.tictalk.R;

public class ActivityBecomeTutorBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, which
     * needs no entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.download_bt, 1);
    }
    // views
    public final android.widget.Button downloadBt;
    private final android.widget.LinearLayout mboundView0;


    /**
     * Starts at -1, with all bits set, so hasPendingBindings is true before the first rebind.
     * invalidateAll sets bit 0 and executeBindings clears it.
     */
    private long mDirtyFlags = -1;
    public ActivityBecomeTutorBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array size of 2 covers the root plus the one id-mapped button.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.downloadBt = (android.widget.Button) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has read it; setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The switch has no cases, so every variable id is rejected with false.
        switch(variableId) {
        }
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
        // Nothing here is bound from data, so the flags are only read and reset under the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityBecomeTutorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBecomeTutorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityBecomeTutorBinding)android.databinding.DataBindingUtil.inflate(inflater, com.bravador.tictalk.R.layout.activity_become_tutor, root, attachToRoot, bindingComponent);
    }
    public static ActivityBecomeTutorBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBecomeTutorBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the view to bind, which checks the tag.
        return bind(inflater.inflate(com.bravador.tictalk.R.layout.activity_become_tutor, null, false), bindingComponent);
    }
    public static ActivityBecomeTutorBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBecomeTutorBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for any view not inflated from this layout, including a view
        // with no tag.
        if (!"layout/activity_become_tutor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBecomeTutorBinding(bindingComponent, view);
    }
}
