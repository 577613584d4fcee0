/*
 * Binds the phone-and-code login layout's root and thirteen identified views, including a
 * VerifyCodeButton, to typed final fields. Construction scans the inflated tree once through
 * mapBindings into a 14-slot array keyed by the static id table, then casts each slot into its
 * field. A lock-guarded dirty word is set by invalidateAll and cleared by executeBindings. With no
 * variables or observed fields, a rebind only clears that pending state. The factories reach an
 * instance either through DataBindingUtil.inflate or through bind, which first checks the root's
 * layout tag.
 */
package com.bravador.tictalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.login.ui.widget.VerifyCodeButton;

public class FragmentLoginByPhoneBinding extends ViewDataBinding  {

    /**
     * Null, so no included layout gets its own binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for the thirteen identified views. Slot 0 belongs to the root, so 13 ids plus
     * the root give the array size of 14 used in the constructor, and each slot index must match
     * its field's cast.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aty_login_phone_layout, 1);
        sViewsWithIds.put(R.id.aty_login_phone, 2);
        sViewsWithIds.put(R.id.country_code_bt, 3);
        sViewsWithIds.put(R.id.vertical_divide_line, 4);
        sViewsWithIds.put(R.id.aty_login_phone_edittext, 5);
        sViewsWithIds.put(R.id.aty_login_code_layout, 6);
        sViewsWithIds.put(R.id.aty_login_code, 7);
        sViewsWithIds.put(R.id.aty_login_code_edittext, 8);
        sViewsWithIds.put(R.id.aty_login_code_button, 9);
        sViewsWithIds.put(R.id.aty_login_button, 10);
        sViewsWithIds.put(R.id.login_qq, 11);
        sViewsWithIds.put(R.id.login_wechat, 12);
        sViewsWithIds.put(R.id.login_weibo, 13);
    }
    /**
     * All bits set at start, so the binding reads as pending before the first invalidateAll. Only
     * 0x1 is set after that.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.Button atyLoginButton;
    public final android.widget.ImageView atyLoginCode;
    public final VerifyCodeButton atyLoginCodeButton;
    public final android.widget.EditText atyLoginCodeEdittext;
    public final android.widget.RelativeLayout atyLoginCodeLayout;
    public final android.widget.ImageView atyLoginPhone;
    public final android.widget.EditText atyLoginPhoneEdittext;
    public final android.widget.RelativeLayout atyLoginPhoneLayout;
    public final android.widget.Button countryCodeBt;
    public final android.widget.ImageView loginQq;
    public final android.widget.ImageView loginWechat;
    public final android.widget.ImageView loginWeibo;
    /**
     * Root LinearLayout from slot 0, reachable by callers through getRoot().
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.ImageView verticalDivideLine;

    public FragmentLoginByPhoneBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields are tracked.
        super(bindingComponent, root, 0);
        // Each cast below fails with ClassCastException if the layout's widget type for that id
        // changes. For example, slot 9 must really be a VerifyCodeButton.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.atyLoginButton = (android.widget.Button) bindings[10];
        this.atyLoginCode = (android.widget.ImageView) bindings[7];
        this.atyLoginCodeButton = (VerifyCodeButton) bindings[9];
        this.atyLoginCodeEdittext = (android.widget.EditText) bindings[8];
        this.atyLoginCodeLayout = (android.widget.RelativeLayout) bindings[6];
        this.atyLoginPhone = (android.widget.ImageView) bindings[2];
        this.atyLoginPhoneEdittext = (android.widget.EditText) bindings[5];
        this.atyLoginPhoneLayout = (android.widget.RelativeLayout) bindings[1];
        this.countryCodeBt = (android.widget.Button) bindings[3];
        this.loginQq = (android.widget.ImageView) bindings[11];
        this.loginWechat = (android.widget.ImageView) bindings[12];
        this.loginWeibo = (android.widget.ImageView) bindings[13];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root tag once mapping is done. Calling bind() directly on this view again then
        // finds null and throws.
        this.mboundView0.setTag(null);
        this.verticalDivideLine = (android.widget.ImageView) bindings[4];
        // Records this binding on the root view for later lookup from the view.
        setRootTag(root);
        // First rebind request; it leaves the dirty word at 0x1 until executeBindings runs.
        invalidateAll();
    }

    /**
     * The flag is written inside the lock, then a rebind is requested, so the scheduled pass
     * always sees pending work.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, meaning from construction until the next executeBindings.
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

    /**
     * Returns false for every id because the binding declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Always false, so no field change ever marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    /**
     * Reads and zeroes the dirty word atomically with respect to invalidateAll. No view is
     * updated, so the only result is that no binding is pending.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentLoginByPhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Hands inflation to DataBindingUtil, which attaches to root only when attachToRoot is true
     * and returns this layout's binding.
     */
    public static FragmentLoginByPhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentLoginByPhoneBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_login_by_phone, root, attachToRoot, bindingComponent);
    }
    public static FragmentLoginByPhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached with no parent, then relies on bind to verify the root tag before
     * constructing.
     */
    public static FragmentLoginByPhoneBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_login_by_phone, null, false), bindingComponent);
    }
    public static FragmentLoginByPhoneBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLoginByPhoneBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout, or a root whose tag was already cleared, fails here with a
        // RuntimeException that names the tag.
        if (!"layout/fragment_login_by_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginByPhoneBinding(bindingComponent, view);
    }
}
