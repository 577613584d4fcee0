/*
 * Binds the forgot-password form and exposes its six input and button views as public fields; the
 * binding sets no text and no listeners, so reading the inputs and wiring the code button and
 * confirm button fall to the caller. The constructor maps seven slots in one pass, clears the
 * root's layout tag, registers itself on the root and requests a bind that only clears the dirty
 * flags.
 */
package com.bravador.tictalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.login.ui.widget.VerifyCodeButton;

/**
 * Binding for activity_forget_pwd_layout: phone, country code, SMS code with its button, new
 * password and the confirm button, each found by its id.
 */
public class ActivityForgetPwdLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.country_code_bt, 1);
        sViewsWithIds.put(R.id.aty_login_phone_edittext, 2);
        sViewsWithIds.put(R.id.aty_login_code_edittext, 3);
        sViewsWithIds.put(R.id.aty_login_code_button, 4);
        sViewsWithIds.put(R.id.aty_login_pwd_edittext, 5);
        // Slots 1 to 6 follow the order the constructor reads them; swapping two ids here without
        // the casts would cast a Button to EditText and throw.
        sViewsWithIds.put(R.id.aty_login_button, 6);
    }
    // views
    private final View mboundView0;
    public final Button countryCodeBt;
    public final EditText atyLoginPhoneEdittext;
    public final EditText atyLoginCodeEdittext;
    public final VerifyCodeButton atyLoginCodeButton;
    public final EditText atyLoginPwdEdittext;
    public final Button atyLoginButton;
    private long mDirtyFlags = -1L;

    public ActivityForgetPwdLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 slots: the root at 0 and the six registered views at 1 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.countryCodeBt = (Button) bindings[1];
        this.atyLoginPhoneEdittext = (EditText) bindings[2];
        this.atyLoginCodeEdittext = (EditText) bindings[3];
        // Slot 4 must be a VerifyCodeButton, not a plain Button, or this cast throws.
        this.atyLoginCodeButton = (VerifyCodeButton) bindings[4];
        this.atyLoginPwdEdittext = (EditText) bindings[5];
        this.atyLoginButton = (Button) bindings[6];
        // Stores the binding on the root so it can be fetched from that view later.
        setRootTag(root);
        // Schedules the first bind; the flags hold one bit until it runs.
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
        // The form declares no variables, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to write, so clearing the flags ends the pending state.
            mDirtyFlags = 0;
        }
    }

    public static ActivityForgetPwdLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityForgetPwdLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityForgetPwdLayoutBinding>inflate(inflater, R.layout.activity_forget_pwd_layout, root, attachToRoot, bindingComponent);
    }
    public static ActivityForgetPwdLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityForgetPwdLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Parentless inflation, then the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_forget_pwd_layout, null, false), bindingComponent);
    }
    public static ActivityForgetPwdLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityForgetPwdLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from any other layout, or with no tag, throws before the casts run.
        if (!"layout/activity_forget_pwd_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityForgetPwdLayoutBinding(bindingComponent, view);
    }
}
