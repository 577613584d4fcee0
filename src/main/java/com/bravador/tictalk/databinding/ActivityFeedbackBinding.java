/*
 * Binds the feedback layout to typed fields. The layout is a LinearLayout root holding an edit
 * text, two text views, a flexbox container and a confirm button. inflate or bind produce an
 * instance. The constructor maps the six views, clears the root tag, attaches itself to the root
 * and requests a rebind. With no variables or observed fields, the rebind only resets the dirty
 * flag.
 */
package com.bravador.tictalk.databinding;

import android.view.View;

import com.bravador.tictalk.R;

public class ActivityFeedbackBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The five ids fill slots 1 to 5; slot 0 is the LinearLayout root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.feedback_ed, 1);
        sViewsWithIds.put(R.id.img_number, 2);
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.feedback_img_layout, 4);
        sViewsWithIds.put(R.id.feedback_confirm_bt, 5);
    }
    // views
    public final android.widget.Button feedbackConfirmBt;
    public final android.widget.EditText feedbackEd;
    public final com.google.android.flexbox.FlexboxLayout feedbackImgLayout;
    public final android.widget.TextView imgNumber;
    /**
     * The root has no id, so this field is private; the constructor uses it only to clear the
     * root's tag.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView textView;


    /**
     * Starts nonzero, so a rebind is pending from construction.
     */
    private long mDirtyFlags = -1;
    public ActivityFeedbackBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A size of 6 covers the root plus five id-mapped views. The assignments below follow
        // field names, not slot order.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.feedbackConfirmBt = (android.widget.Button) bindings[5];
        this.feedbackEd = (android.widget.EditText) bindings[1];
        this.feedbackImgLayout = (com.google.android.flexbox.FlexboxLayout) bindings[4];
        this.imgNumber = (android.widget.TextView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the binding dirty under the lock before requesting a rebind, so hasPendingBindings
     * reports true in the meantime.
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
        // The switch has no cases, so any variable id returns false and nothing is stored.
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
        // Only clears the flags; there are no expressions to evaluate.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Delegates with the default DataBindingComponent. The four-argument form then inflates into
     * root through DataBindingUtil.
     */
    public static ActivityFeedbackBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFeedbackBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityFeedbackBinding)android.databinding.DataBindingUtil.inflate(inflater, com.bravador.tictalk.R.layout.activity_feedback, root, attachToRoot, bindingComponent);
    }
    public static ActivityFeedbackBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFeedbackBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, then runs the same tag check as a direct bind call.
        return bind(inflater.inflate(com.bravador.tictalk.R.layout.activity_feedback, null, false), bindingComponent);
    }
    public static ActivityFeedbackBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFeedbackBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the tag is missing or names another layout.
        if (!"layout/activity_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFeedbackBinding(bindingComponent, view);
    }
}
