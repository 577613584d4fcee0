/*
 * Connects the about screen's layout to code: the constructor maps the root and three id-bearing
 * views into public fields in one pass, and the static inflate and bind helpers are the only ways
 * shown to build one. The dirty flag starts with every bit set, holds one bit after invalidateAll
 * and is cleared by executeBindings, which has nothing else to do because the layout has no
 * variables or expressions.
 */
package com.bravador.tictalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravador.tictalk.R;

/**
 * Binding for activity_about_us. About screen: the version text and the two rows that open web pages.
 * Each view is found by its id; there are no variables.
 */
public class ActivityAboutUsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array mapBindings returns; slot 0 is the root, so these
        // run 1 to 3, and the count of 4 passed below must stay one above the highest slot.
        sViewsWithIds.put(R.id.officail_web_layout, 1);
        sViewsWithIds.put(R.id.use_rule_layout, 2);
        sViewsWithIds.put(R.id.version_name, 3);
    }
    // views
    private final View mboundView0;
    public final View officailWebLayout;
    public final View useRuleLayout;
    public final TextView versionName;
    private long mDirtyFlags = -1L;

    public ActivityAboutUsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        // The root held the layout tag that bind checks; it is cleared once the views are found.
        this.mboundView0.setTag(null);
        this.officailWebLayout = (View) bindings[1];
        this.useRuleLayout = (View) bindings[2];
        this.versionName = (TextView) bindings[3];
        // Stores this binding on the root so DataBindingUtil.getBinding can return it later.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static ActivityAboutUsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAboutUsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAboutUsBinding>inflate(inflater, R.layout.activity_about_us, root, attachToRoot, bindingComponent);
    }
    public static ActivityAboutUsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAboutUsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag check still
        // applies.
        return bind(inflater.inflate(R.layout.activity_about_us, null, false), bindingComponent);
    }
    public static ActivityAboutUsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAboutUsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or one from another layout, such as activity_guide's, fails equals and
        // throws.
        if (!"layout/activity_about_us_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAboutUsBinding(bindingComponent, view);
    }
}
