/*
 * Binds the edit-info layout, rooted in a CoordinatorLayout, to typed fields. The fields cover a
 * header bar, an avatar image view, a nickname field, a radio group with two radio buttons, a
 * label, a finish button and a toolbar. The constructor resolves all eleven views with
 * mapBindings, stores them, attaches itself to the root and schedules a rebind; inflate and bind
 * are the ways in. The layout has no variables, so a rebind only clears the dirty flag.
 */
package com.bravador.tictalk.databinding;

import android.view.View;

import com.bravador.tictalk.R;

public class ActivityEditInfoBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ten ids fill slots 1 to 10. The CoordinatorLayout root takes slot 0 and needs no entry,
        // which gives the array size of 11.
        sViewsWithIds.put(R.id.header_bar, 1);
        sViewsWithIds.put(R.id.upload_avatar_bt, 2);
        sViewsWithIds.put(R.id.info_layout, 3);
        sViewsWithIds.put(R.id.nickname_et, 4);
        // The group and both of its buttons are mapped separately, so each is reachable as its own
        // field.
        sViewsWithIds.put(R.id.gender_radio_group, 5);
        sViewsWithIds.put(R.id.male_bt, 6);
        sViewsWithIds.put(R.id.female_bt, 7);
        sViewsWithIds.put(R.id.agreement_tv, 8);
        sViewsWithIds.put(R.id.finish_bt, 9);
        sViewsWithIds.put(R.id.toolbar_actionbar, 10);
    }
    // views
    public final me.drakeet.labelview.LabelView agreementTv;
    public final android.support.v7.widget.AppCompatRadioButton femaleBt;
    public final android.widget.Button finishBt;
    public final android.widget.RadioGroup genderRadioGroup;
    public final android.widget.RelativeLayout headerBar;
    public final android.widget.LinearLayout infoLayout;
    public final android.support.v7.widget.AppCompatRadioButton maleBt;
    /**
     * Slot 0, the root; it is the only view whose tag the constructor clears.
     */
    public final android.support.design.widget.CoordinatorLayout myCoordinatorLayout;
    public final android.widget.EditText nicknameEt;
    public final android.support.v7.widget.Toolbar toolbarActionbar;
    public final com.bravador.tictalk.base.ui.component.BezelImageView uploadAvatarBt;


    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1;
    public ActivityEditInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The casts below assume each slot holds the type declared for its field; a mismatch
        // throws ClassCastException during construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.agreementTv = (me.drakeet.labelview.LabelView) bindings[8];
        this.femaleBt = (android.support.v7.widget.AppCompatRadioButton) bindings[7];
        this.finishBt = (android.widget.Button) bindings[9];
        this.genderRadioGroup = (android.widget.RadioGroup) bindings[5];
        this.headerBar = (android.widget.RelativeLayout) bindings[1];
        this.infoLayout = (android.widget.LinearLayout) bindings[3];
        this.maleBt = (android.support.v7.widget.AppCompatRadioButton) bindings[6];
        this.myCoordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.myCoordinatorLayout.setTag(null);
        this.nicknameEt = (android.widget.EditText) bindings[4];
        this.toolbarActionbar = (android.support.v7.widget.Toolbar) bindings[10];
        this.uploadAvatarBt = (com.bravador.tictalk.base.ui.component.BezelImageView) bindings[2];
        // Attaches this binding to the root after the root's layout tag has been cleared.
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

    /**
     * True while any dirty bit is set; it reads under the same lock that invalidateAll and
     * executeBindings use.
     */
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
        switch(variableId) {
        }
        return false;
    }


    /**
     * No observables are registered, so every change report returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock. An invalidateAll that runs after the copy leaves
     * its bit set for the next pass. No views are updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityEditInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEditInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityEditInfoBinding)android.databinding.DataBindingUtil.inflate(inflater, com.bravador.tictalk.R.layout.activity_edit_info, root, attachToRoot, bindingComponent);
    }
    public static ActivityEditInfoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent, so the root element's layout params are not applied until the
     * caller adds the view to a container.
     */
    public static ActivityEditInfoBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.bravador.tictalk.R.layout.activity_edit_info, null, false), bindingComponent);
    }
    public static ActivityEditInfoBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEditInfoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not name this layout, so a binding is never built over
        // foreign views.
        if (!"layout/activity_edit_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditInfoBinding(bindingComponent, view);
    }
}
