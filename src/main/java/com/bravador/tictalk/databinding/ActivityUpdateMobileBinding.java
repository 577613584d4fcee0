/*
 * Gives final, typed references to the views of a form screen: a root LinearLayout, two
 * RelativeLayouts, three ImageViews, two EditTexts, two Buttons, a VerifyCodeButton and a
 * TextView. The constructor resolves all eleven id-mapped views in one mapBindings pass. The
 * static inflate and bind methods are the entry points, and bind rejects a view that lacks the
 * matching layout tag. No variables or observables are declared, so the lock-guarded dirty flag
 * only records whether a rebind was requested.
 */
package com.bravador.tictalk.databinding;

import android.view.View;

import com.bravador.tictalk.R;

public class ActivityUpdateMobileBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets a fixed slot from 1 to 11 in the array mapBindings returns; slot 0 belongs
        // to the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.aty_login_phone_layout, 1);
        sViewsWithIds.put(R.id.aty_login_phone, 2);
        sViewsWithIds.put(R.id.country_code_bt, 3);
        sViewsWithIds.put(R.id.vertical_divide_line, 4);
        sViewsWithIds.put(R.id.aty_login_phone_edittext, 5);
        sViewsWithIds.put(R.id.aty_login_code_layout, 6);
        sViewsWithIds.put(R.id.aty_login_code, 7);
        sViewsWithIds.put(R.id.aty_login_code_edittext, 8);
        sViewsWithIds.put(R.id.aty_login_code_button, 9);
        sViewsWithIds.put(R.id.update_mobile_hint, 10);
        sViewsWithIds.put(R.id.aty_update_mobile_button, 11);
    }
    private final android.widget.LinearLayout rootLayout;

    /**
     * This constructor will initialize all of the views and get the references to the views that need to be updated.
     */
    public ActivityUpdateMobileBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Passing 0 observed local fields means no field changes can schedule a rebind; only
        // invalidateAll does.
        super(bindingComponent, root, 0);
        // 12 is the eleven ids plus the root. The fields are filled in alphabetical order, not
        // slot order, and that works because each read names its own slot: atyLoginCode, for
        // example, takes slot 7, which the table gives to R.id.aty_login_code.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.atyLoginCode = (android.widget.ImageView) bindings[7];
        this.atyLoginCodeButton = (com.bravador.tictalk.account.login.ui.widget.VerifyCodeButton) bindings[9];
        this.atyLoginCodeEdittext = (android.widget.EditText) bindings[8];
        this.atyLoginCodeLayout = (android.widget.RelativeLayout) bindings[6];
        this.atyLoginPhone = (android.widget.ImageView) bindings[2];
        this.atyLoginPhoneEdittext = (android.widget.EditText) bindings[5];
        this.atyLoginPhoneLayout = (android.widget.RelativeLayout) bindings[1];
        this.atyUpdateMobileButton = (android.widget.Button) bindings[11];
        this.countryCodeBt = (android.widget.Button) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once it has been used to locate the root.
        this.rootLayout.setTag(null);
        this.updateMobileHint = (android.widget.TextView) bindings[10];
        this.verticalDivideLine = (android.widget.ImageView) bindings[4];
        // Attaches this binding to the root view so the library can find it from that view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variables exist to track; any nonzero value
                // counts as pending.
                mDirtyFlags = 0x1l;
        }
        // Called after the lock is released; it asks the library to schedule executeBindings.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
                // With no declared variables, every id is reported as not set.
                return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observed fields exist, so no change ever requests a rebind.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flag under the lock makes hasPendingBindings return false
            // once this pass has run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityUpdateMobileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUpdateMobileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent and builds the binding; the
        // cast assumes the layout maps to this class.
        return (ActivityUpdateMobileBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_update_mobile, root, attachToRoot, bindingComponent);
    }
    public static ActivityUpdateMobileBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUpdateMobileBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the view comes back detached and must pass bind's tag check.
        return bind(inflater.inflate(R.layout.activity_update_mobile, null, false), bindingComponent);
    }
    public static ActivityUpdateMobileBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUpdateMobileBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including none, throws; e.g. a view from a different layout reports its
        // own tag in the message.
        if (!"layout/activity_update_mobile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUpdateMobileBinding(bindingComponent, view);
    }
    /**
     * Each public view reference is final and set exactly once in the constructor.
     */
    public final android.widget.ImageView atyLoginCode;
    public final com.bravador.tictalk.account.login.ui.widget.VerifyCodeButton atyLoginCodeButton;
    public final android.widget.EditText atyLoginCodeEdittext;
    public final android.widget.RelativeLayout atyLoginCodeLayout;
    public final android.widget.ImageView atyLoginPhone;
    public final android.widget.EditText atyLoginPhoneEdittext;
    public final android.widget.RelativeLayout atyLoginPhoneLayout;
    public final android.widget.Button atyUpdateMobileButton;
    public final android.widget.Button countryCodeBt;
    public final android.widget.TextView updateMobileHint;
    public final android.widget.ImageView verticalDivideLine;
}
