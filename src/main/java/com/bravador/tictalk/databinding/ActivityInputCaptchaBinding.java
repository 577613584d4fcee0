/*
 * Wraps an inflated activity_input_captcha view tree and exposes its code field, count-down button
 * and confirm button as public fields. A static inflate or bind call checks the root's layout tag
 * and then runs the constructor. The constructor maps the three ids into slots 1 to 3 and queues
 * one rebind. There are no variables, so that rebind only clears mDirtyFlags.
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
 * Binding for activity_input_captcha. Captcha step of the mobile change: code field, count-down button and confirm button.
 * Each view is found by its id; there are no variables.
 */
public class ActivityInputCaptchaBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the array that mapBindings returns; slot 0 belongs to the
        // root, so these slots run from 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aty_login_code_button, 1);
        sViewsWithIds.put(R.id.aty_login_code_edittext, 2);
        sViewsWithIds.put(R.id.aty_update_mobile_button, 3);
    }
    // views
    private final View mboundView0;
    public final VerifyCodeButton atyLoginCodeButton;
    public final EditText atyLoginCodeEdittext;
    public final Button atyUpdateMobileButton;
    /**
     * Every bit is set at first, so the binding counts as pending from the start; the
     * constructor's invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityInputCaptchaBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 4 is the root plus three ids; a new id needs this count, the map and the casts below
        // raised together, or an index runs past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        // Once the root's layout tag is cleared, the same view no longer passes the tag check in
        // bind.
        this.mboundView0.setTag(null);
        // Each cast throws ClassCastException if the layout gives that id a different view type.
        this.atyLoginCodeButton = (VerifyCodeButton) bindings[1];
        this.atyLoginCodeEdittext = (EditText) bindings[2];
        this.atyUpdateMobileButton = (Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings clears under the same lock.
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
        // The layout has no variables, so every id is refused.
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

    public static ActivityInputCaptchaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityInputCaptchaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityInputCaptchaBinding>inflate(inflater, R.layout.activity_input_captcha, root, attachToRoot, bindingComponent);
    }
    public static ActivityInputCaptchaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityInputCaptchaBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_input_captcha, null, false), bindingComponent);
    }
    public static ActivityInputCaptchaBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityInputCaptchaBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; a view from another layout, or one
        // already bound whose tag was cleared, throws.
        if (!"layout/activity_input_captcha_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInputCaptchaBinding(bindingComponent, view);
    }
}
