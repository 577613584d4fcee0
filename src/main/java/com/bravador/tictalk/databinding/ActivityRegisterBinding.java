/*
 * Binds the register screen's form, with phone, code and password rows, a country code button, a
 * show-password button, a submit button and three image views, to typed fields. The id table
 * numbers the 17 views with ids from 1, the constructor asks the binding library for an 18-slot
 * array and casts each entry, and the private root takes slot 0. One entry is the app's own
 * VerifyCodeButton, so the layout must declare that widget at aty_login_code_button. The static
 * bind and inflate entry points check or rely on the layout's root tag. The dirty-flag methods
 * carry no bound data, so a rebind only clears the flag.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.login.ui.widget.VerifyCodeButton;

public class ActivityRegisterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The table puts each RelativeLayout row just before the views that share its prefix: phone
     * row 1 with 2 to 5, code row 6 with 7 to 9, and password row 10 with 11 to 13. The buttons
     * and images take 14 to 17.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button atyLoginButton;
    public final ImageView atyLoginCode;
    /**
     * Slot 9 is cast to the app's own VerifyCodeButton, so any other widget at that id fails the
     * cast when the binding is built.
     */
    public final VerifyCodeButton atyLoginCodeButton;
    public final EditText atyLoginCodeEdittext;
    public final RelativeLayout atyLoginCodeLayout;
    public final ImageView atyLoginPhone;
    public final EditText atyLoginPhoneEdittext;
    public final RelativeLayout atyLoginPhoneLayout;
    public final ImageView atyLoginPwd;
    public final EditText atyLoginPwdEdittext;
    public final RelativeLayout atyLoginPwdLayout;
    public final Button countryCodeBt;
    public final ImageView loginQq;
    public final ImageView loginWechat;
    public final ImageView loginWeibo;
    /**
     * -1 sets every bit, which makes a freshly created binding report pending work; invalidateAll
     * then sets it to 1.
     */
    private long mDirtyFlags = -1L;
    /**
     * This is the root LinearLayout at slot 0. It is kept private and is used here only to clear
     * its tag.
     */
    private final LinearLayout mboundView0;
    public final ImageButton showPwdBt;
    public final ImageView verticalDivideLine;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.aty_login_phone_layout, 1);
        ActivityRegisterBinding.sViewsWithIds.put(R.id.aty_login_phone, 2);
        ActivityRegisterBinding.sViewsWithIds.put(R.id.country_code_bt, 3);
        ActivityRegisterBinding.sViewsWithIds.put(R.id.vertical_divide_line, 4);
        ActivityRegisterBinding.sViewsWithIds.put(R.id.aty_login_phone_edittext, 5);
        ActivityRegisterBinding.sViewsWithIds.put(R.id.aty_login_code_layout, 6);
        ActivityRegisterBinding.sViewsWithIds.put(R.id.aty_login_code, 7);
        ActivityRegisterBinding.sViewsWithIds.put(R.id.aty_login_code_edittext, 8);
        ActivityRegisterBinding.sViewsWithIds.put(R.id.aty_login_code_button, 9);
        ActivityRegisterBinding.sViewsWithIds.put(R.id.aty_login_pwd_layout, 10);
        ActivityRegisterBinding.sViewsWithIds.put(R.id.aty_login_pwd, 11);
        ActivityRegisterBinding.sViewsWithIds.put(R.id.aty_login_pwd_edittext, 12);
        ActivityRegisterBinding.sViewsWithIds.put(R.id.show_pwd_bt, 13);
        ActivityRegisterBinding.sViewsWithIds.put(R.id.aty_login_button, 14);
        ActivityRegisterBinding.sViewsWithIds.put(R.id.login_qq, 15);
        ActivityRegisterBinding.sViewsWithIds.put(R.id.login_wechat, 16);
        ActivityRegisterBinding.sViewsWithIds.put(R.id.login_weibo, 17);
    }
    
    public ActivityRegisterBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // No observable fields are tracked, hence the 0 passed to the superclass.
        super(dataBindingComponent, view, 0);
        // This is the single tree walk that fills all 18 slots. The fields below are read from the
        // array rather than found by id.
        final Object[] mapBindings = mapBindings(dataBindingComponent, view, 18, ActivityRegisterBinding.sIncludes, ActivityRegisterBinding.sViewsWithIds);
        this.atyLoginButton = (Button)mapBindings[14];
        this.atyLoginCode = (ImageView)mapBindings[7];
        // This cast must match the widget type declared at aty_login_code_button; a different
        // widget there throws ClassCastException.
        this.atyLoginCodeButton = (VerifyCodeButton)mapBindings[9];
        this.atyLoginCodeEdittext = (EditText)mapBindings[8];
        this.atyLoginCodeLayout = (RelativeLayout)mapBindings[6];
        this.atyLoginPhone = (ImageView)mapBindings[2];
        this.atyLoginPhoneEdittext = (EditText)mapBindings[5];
        this.atyLoginPhoneLayout = (RelativeLayout)mapBindings[1];
        this.atyLoginPwd = (ImageView)mapBindings[11];
        this.atyLoginPwdEdittext = (EditText)mapBindings[12];
        this.atyLoginPwdLayout = (RelativeLayout)mapBindings[10];
        this.countryCodeBt = (Button)mapBindings[3];
        this.loginQq = (ImageView)mapBindings[15];
        this.loginWechat = (ImageView)mapBindings[16];
        this.loginWeibo = (ImageView)mapBindings[17];
        this.mboundView0 = (LinearLayout)mapBindings[0];
        // The root's tag is cleared once mapBindings has consumed it; setRootTag then records this
        // binding on the root view for later lookup.
        this.mboundView0.setTag(null);
        this.showPwdBt = (ImageButton)mapBindings[13];
        this.verticalDivideLine = (ImageView)mapBindings[4];
        this.setRootTag(view);
        // This leaves mDirtyFlags at 1 and schedules a rebind.
        this.invalidateAll();
    }
    
    public static ActivityRegisterBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Only a root tagged "layout/activity_register_0" is accepted; a view from a different layout,
     * or one with no tag, ends in a RuntimeException that includes the tag it found.
     */
    public static ActivityRegisterBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        if ("layout/activity_register_0".equals(view.getTag())) {
            return new ActivityRegisterBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    public static ActivityRegisterBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static ActivityRegisterBinding inflate(final LayoutInflater layoutInflater, final DataBindingComponent dataBindingComponent) {
        // Passing null as the parent with false means the view is returned unattached, and the
        // root's layout_ attributes are not applied yet.
        return bind(layoutInflater.inflate(R.layout.activity_register, null, false), dataBindingComponent);
    }
    
    public static ActivityRegisterBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static ActivityRegisterBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToRoot, final DataBindingComponent dataBindingComponent) {
        // The inflation and choice of binding class are left to DataBindingUtil, keyed by
        // R.layout.activity_register.
        return (ActivityRegisterBinding)DataBindingUtil.inflate(layoutInflater, R.layout.activity_register, viewGroup, attachToRoot, dataBindingComponent);
    }
    
    @Override
    protected void executeBindings() {
        // Clearing under the lock keeps this consistent with invalidateAll and hasPendingBindings,
        // which lock the same monitor; no view is updated.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while a pass requested by invalidateAll has not yet run.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // This is called outside the synchronized block, after the flag is set.
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields are observed, so this always declines to rebind.
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }
}
