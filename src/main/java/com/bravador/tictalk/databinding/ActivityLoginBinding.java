/*
 * Wraps the activity_login view tree and exposes nine of its views, from the phone and code fields
 * to the coordinator, as public fields. bind checks the root's layout tag, and then the
 * constructor fills slots 1 to 9 from mapBindings and queues a rebind. There are no variables or
 * observed fields, so the rebind only resets mDirtyFlags, and the views keep whatever the layout
 * and other code set on them.
 */
package com.bravador.tictalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravador.tictalk.R;

/**
 * Binding for activity_login. Phone login and register screen.
 * Each view is found by its id; there are no variables.
 */
public class ActivityLoginBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 9 follow the id order given here; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aty_login_button, 1);
        sViewsWithIds.put(R.id.aty_login_code_button, 2);
        sViewsWithIds.put(R.id.aty_login_code_edittext, 3);
        sViewsWithIds.put(R.id.aty_login_code_layout, 4);
        sViewsWithIds.put(R.id.aty_login_logo, 5);
        sViewsWithIds.put(R.id.aty_login_phone_edittext, 6);
        sViewsWithIds.put(R.id.aty_login_registe_tv, 7);
        sViewsWithIds.put(R.id.country_code_bt, 8);
        sViewsWithIds.put(R.id.my_coordinator_layout, 9);
    }
    // views
    private final View mboundView0;
    public final Button atyLoginButton;
    public final Button atyLoginCodeButton;
    public final EditText atyLoginCodeEdittext;
    public final View atyLoginCodeLayout;
    public final View atyLoginLogo;
    public final EditText atyLoginPhoneEdittext;
    public final TextView atyLoginRegisteTv;
    public final Button countryCodeBt;
    public final CoordinatorLayout myCoordinatorLayout;
    /**
     * All bits stay set until the constructor's invalidateAll leaves only 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 10 is the root slot plus nine ids; if the count were lower, bindings[9] would be out of
        // range.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.atyLoginButton = (Button) bindings[1];
        this.atyLoginCodeButton = (Button) bindings[2];
        this.atyLoginCodeEdittext = (EditText) bindings[3];
        this.atyLoginCodeLayout = (View) bindings[4];
        this.atyLoginLogo = (View) bindings[5];
        this.atyLoginPhoneEdittext = (EditText) bindings[6];
        this.atyLoginRegisteTv = (TextView) bindings[7];
        this.countryCodeBt = (Button) bindings[8];
        // The coordinator may be the root itself, whose slot is 0.
        this.myCoordinatorLayout = (CoordinatorLayout) (bindings[9] != null ? bindings[9] : bindings[0]);
        // Records this binding on the root view, so DataBindingUtil can return it for that view;
        // this runs only after every field is set.
        setRootTag(root);
        // Queues a rebind; executeBindings then clears the flag.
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
            // This is true from construction until the queued rebind has run executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller the layout has no variable with that id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflation goes through DataBindingUtil with the parent, so the root's layout params come
     * from it; attachToRoot decides whether the root is added to that parent.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root is not attached anywhere;
        // bind then checks its tag.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }
    public static ActivityLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's _0 variant, and the message names the tag
        // that was found.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
