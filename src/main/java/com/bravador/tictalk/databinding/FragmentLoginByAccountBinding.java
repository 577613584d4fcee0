/*
 * Binds the account login layout's root and fifteen identified views to typed final fields in one
 * pass over the inflated tree. The constructor asks mapBindings to fill a 16-slot array using the
 * static id-to-slot table, then casts each slot into its field. One dirty-flag word, guarded by
 * the instance lock, tracks pending rebinds: invalidateAll sets it and executeBindings clears it.
 * No variables or observed fields exist, so a rebind only resets that state. Every inflate and
 * bind factory ends in either DataBindingUtil.inflate or the tag-checked bind.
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

public class FragmentLoginByAccountBinding extends ViewDataBinding  {

    /**
     * Null, so mapBindings resolves no included sub-layout bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings fills. Slot 0 is the root, so ids use
     * 1 through 15 and the array needs 16 entries. Adding a view means adding an entry here,
     * raising the size passed in the constructor and adding a matching field.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aty_login_phone_layout, 1);
        sViewsWithIds.put(R.id.aty_login_phone, 2);
        sViewsWithIds.put(R.id.country_code_bt, 3);
        sViewsWithIds.put(R.id.vertical_divide_line, 4);
        sViewsWithIds.put(R.id.aty_login_phone_edittext, 5);
        sViewsWithIds.put(R.id.aty_login_pwd_layout, 6);
        sViewsWithIds.put(R.id.aty_login_pwd, 7);
        sViewsWithIds.put(R.id.aty_login_pwd_edittext, 8);
        sViewsWithIds.put(R.id.show_pwd_bt, 9);
        sViewsWithIds.put(R.id.aty_login_button, 10);
        sViewsWithIds.put(R.id.registe_tv, 11);
        sViewsWithIds.put(R.id.forget_pwd_tv, 12);
        sViewsWithIds.put(R.id.login_qq, 13);
        sViewsWithIds.put(R.id.login_wechat, 14);
        sViewsWithIds.put(R.id.login_weibo, 15);
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor
     * calls invalidateAll. After that, only bit 0x1 is ever set.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.Button atyLoginButton;
    public final android.widget.ImageView atyLoginPhone;
    public final android.widget.EditText atyLoginPhoneEdittext;
    public final android.widget.RelativeLayout atyLoginPhoneLayout;
    public final android.widget.ImageView atyLoginPwd;
    public final android.widget.EditText atyLoginPwdEdittext;
    public final android.widget.RelativeLayout atyLoginPwdLayout;
    public final android.widget.Button countryCodeBt;
    public final android.widget.TextView forgetPwdTv;
    public final android.widget.ImageView loginQq;
    public final android.widget.ImageView loginWechat;
    public final android.widget.ImageView loginWeibo;
    /**
     * Root LinearLayout taken from slot 0. It is private because callers reach the root through
     * getRoot().
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView registeTv;
    public final android.widget.ImageButton showPwdBt;
    public final android.widget.ImageView verticalDivideLine;

    public FragmentLoginByAccountBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observable local fields, which fits onFieldChange never handling
        // one.
        super(bindingComponent, root, 0);
        // Scans the tree once: 15 table ids plus the root give 16 slots. The casts below throw
        // ClassCastException if a widget's type in the layout no longer matches its field.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.atyLoginButton = (android.widget.Button) bindings[10];
        this.atyLoginPhone = (android.widget.ImageView) bindings[2];
        this.atyLoginPhoneEdittext = (android.widget.EditText) bindings[5];
        this.atyLoginPhoneLayout = (android.widget.RelativeLayout) bindings[1];
        this.atyLoginPwd = (android.widget.ImageView) bindings[7];
        this.atyLoginPwdEdittext = (android.widget.EditText) bindings[8];
        this.atyLoginPwdLayout = (android.widget.RelativeLayout) bindings[6];
        this.countryCodeBt = (android.widget.Button) bindings[3];
        this.forgetPwdTv = (android.widget.TextView) bindings[12];
        this.loginQq = (android.widget.ImageView) bindings[13];
        this.loginWechat = (android.widget.ImageView) bindings[14];
        this.loginWeibo = (android.widget.ImageView) bindings[15];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag that bind() checked. A later direct bind() on this same view then
        // sees a null tag and throws.
        this.mboundView0.setTag(null);
        this.registeTv = (android.widget.TextView) bindings[11];
        this.showPwdBt = (android.widget.ImageButton) bindings[9];
        this.verticalDivideLine = (android.widget.ImageView) bindings[4];
        // Stores this binding on the root view so it can be looked up from the view later, for
        // example through DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The bit is set under the lock before requestRebind, so the scheduled executeBindings finds
     * pending work.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings resets the word to 0.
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
     * No variable id is accepted, so every call returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable field is registered, so change callbacks never lead to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    /**
     * Takes and zeroes the dirty word under the lock. Nothing is applied to views, so the only
     * effect is that hasPendingBindings turns false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentLoginByAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates into root, attaches only when attachToRoot is true, and returns the
     * binding it creates for this layout.
     */
    public static FragmentLoginByAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentLoginByAccountBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_login_by_account, root, attachToRoot, bindingComponent);
    }
    public static FragmentLoginByAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and no attach, so no parent supplies layout params for the root
     * element. The view then passes through bind for the tag check.
     */
    public static FragmentLoginByAccountBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_login_by_account, null, false), bindingComponent);
    }
    public static FragmentLoginByAccountBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLoginByAccountBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, such as one from a different layout or a root already bound and cleared,
        // raises a RuntimeException that names the tag found.
        if (!"layout/fragment_login_by_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginByAccountBinding(bindingComponent, view);
    }
}
