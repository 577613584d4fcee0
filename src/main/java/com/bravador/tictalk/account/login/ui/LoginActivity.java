/*
 * Login activity that turns taps on two inflated forms into LoginPresenter calls and shows the
 * presenter's replies through the LoginView methods (startCountingTime, setInputEnable,
 * showSnackbarMessage). isLogin is the shared state: it decides which form is visible and whose
 * fields the shared login listener reads. onCreated must create the presenter before initView
 * runs, because the listeners set up there capture mLoginPresenter, and initView also needs
 * mBinding from setContentDataView. The static helpers for country code, password visibility and
 * third-party login take their views as parameters, so other account screens can wire their own
 * forms the same way.
 */
package com.bravador.tictalk.account.login.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.login.presenter.LoginPresenter;
import com.bravador.tictalk.account.login.presenter.LoginPresenterImpl;
import com.bravador.tictalk.account.login.ui.view.LoginView;
import com.bravador.tictalk.app.Constants;
import com.bravador.tictalk.app.event.ExitAppEvent;
import com.bravador.tictalk.base.common.AppTool;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.databinding.ActivityLoginBinding;
import com.bravador.tictalk.databinding.FragmentLoginByAccountBinding;
import com.bravador.tictalk.databinding.FragmentLoginByPhoneBinding;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Login screen. It hosts two forms, phone plus password (the default) and phone plus SMS code,
 * switched by isLogin from the link below them. The password form links to RegisterActivity and
 * ForgetPwdActivity. Also the AccountManager authenticator's screen: LoginPresenterImpl reads the
 * authenticator response from the intent and answers it in detachView.
 */
public class LoginActivity extends SecondActivity implements LoginView{
    /**
     * Also set as the SMS code button's tag in initView.
     */
    private final static String TAG = LoginActivity.class.getSimpleName();
    /**
     * Request code for RegisterActivity, which ends with RESULT_CODE_OK once its user is logged in.
     */
    private static final int REQUEST_CODE_REGISTER = 913;
    /**
     * Created in onCreated and detached in onDestroy; every listener in setClickListener calls it.
     */
    LoginPresenter mLoginPresenter;
    private static final int LOGIN = 0;
    /**
     * Holds LOGIN or LOGIN_BY_PHONE; it starts at LOGIN because initView leaves only the password
     * form visible.
     */
    int isLogin = LOGIN;
    private static final int LOGIN_BY_PHONE = 1;
    ActivityLoginBinding mBinding;
    /**
     * Both form bindings are inflated into the same container in initView, so they exist for the
     * activity's whole life even while one is hidden.
     */
    FragmentLoginByAccountBinding mAccountBinding;
    FragmentLoginByPhoneBinding mPhoneBinding;
    /**
     * Built once in initAnim and replayed on each form switch; fillAfter keeps the logo at its end
     * size and place between switches.
     */
    private AnimationSet logoStartAnimation = new AnimationSet(true);
    private AnimationSet logoReverseAnimation = new AnimationSet(true);
    /**
     * Replaced on every login tap with the stripped button text, so "+86" becomes "86" after the
     * first login.
     */
    String phoneCountryCode = "+86";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreated() {
        mLoginPresenter = new LoginPresenterImpl(this);
    }

    /**
     * Both forms go into the layout's container; the SMS-code form stays hidden until the switch.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ViewGroup container = (ViewGroup) findViewById(R.id.container);
        // With attachToRoot true, each inflate adds its root to the container, password form
        // first, then the SMS-code form.
        mAccountBinding = FragmentLoginByAccountBinding.inflate(getLayoutInflater(), container, true);
        mPhoneBinding = FragmentLoginByPhoneBinding.inflate(getLayoutInflater(), container, true);
        mPhoneBinding.getRoot().setVisibility(View.GONE);
        mPhoneBinding.atyLoginCodeButton.setTag(TAG);
        initAnim();
        setClickListener();
    }

    @Override
    public void setContentDataView(int layoutResId) {
        mBinding = DataBindingUtil.setContentView(this, layoutResId);
    }

    /**
     * The code button saves a countdown under way and goes on with it on resume, so time spent
     * away still counts.
     */
    @Override
    public void onPause() {
        super.onPause();
        mPhoneBinding.atyLoginCodeButton.pauseCountingTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPhoneBinding.atyLoginCodeButton.resumeCountingTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLoginPresenter.detachView();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The event is posted and super still runs, so the default back handling happens
                // as well.
                EventBus.getDefault().post(new ExitAppEvent());
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logged in with the profile completed here, or logged in on the register screen.
        if((requestCode==LoginPresenterImpl.REQUEST_CODE_COMPLETE_INFO && resultCode==RESULT_OK)
                || (requestCode==REQUEST_CODE_REGISTER && resultCode==Constants.RESULT_CODE_OK)){
            // Both success paths give the caller the same Constants.RESULT_CODE_OK, even though
            // the profile screen answers with RESULT_OK.
            setResult(Constants.RESULT_CODE_OK);
            finish();
        }
    }

    private void initAnim() {
        initStartLogoAnim();
        initReverseLogoAnim();
    }

    private void setClickListener(){

        // This link under the forms switches between them; it does not open registration.
        mBinding.atyLoginRegisteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startChangeLoginFormAnim();
            }
        });
        mAccountBinding.registeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getContext(), RegisterActivity.class), REQUEST_CODE_REGISTER);
            }
        });
        mAccountBinding.forgetPwdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ForgetPwdActivity.class));
            }
        });
        mPhoneBinding.atyLoginCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled while its countdown runs, which starts once the server
                // has accepted the request (startCountingTime).
                if (mPhoneBinding.atyLoginPhoneEdittext.getText().toString().isEmpty()) {
                    showSnackbarMessage(getString(R.string.please_input_phone_num));
                } else {
                    String countryCodeStr = getCountryCode(mPhoneBinding.countryCodeBt);
                    // Sends the stripped country code and the phone text exactly as typed,
                    // untrimmed.
                    mLoginPresenter.registerSms(countryCodeStr, mPhoneBinding.atyLoginPhoneEdittext.getText().toString(), "1");
                }
            }
        });
        setCountryCodeClick(mLoginPresenter, mAccountBinding.countryCodeBt);
        setCountryCodeClick(mLoginPresenter, mPhoneBinding.countryCodeBt);
        setShowPwdClick(mAccountBinding.showPwdBt, mAccountBinding.atyLoginPwdEdittext);
        // One listener serves both forms' login buttons. The password form sends an empty verify
        // code, and the SMS form sends an empty password. The device UUID is read again on each
        // tap.
        View.OnClickListener loginClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uuid = AppTool.getUUID(LoginActivity.this);
                if (isLogin == LOGIN){
                    String phoneNumber = mAccountBinding.atyLoginPhoneEdittext.getText().toString();
                    String pwd = mAccountBinding.atyLoginPwdEdittext.getText().toString();
                    // The code is taken from the visible form's button, since the two forms keep
                    // separate country code buttons.
                    phoneCountryCode = getCountryCode(mAccountBinding.countryCodeBt);
                    mLoginPresenter.login(phoneNumber, pwd, phoneCountryCode, "", uuid);
                }else if(isLogin == LOGIN_BY_PHONE){
                    String phoneNumber = mPhoneBinding.atyLoginPhoneEdittext.getText().toString();
                    String verifyCode = mPhoneBinding.atyLoginCodeEdittext.getText().toString();
                    phoneCountryCode = getCountryCode(mPhoneBinding.countryCodeBt);
                    mLoginPresenter.login(phoneNumber, "", phoneCountryCode, verifyCode, uuid);
                }

            }
        };
        mAccountBinding.atyLoginButton.setOnClickListener(loginClick);
        mPhoneBinding.atyLoginButton.setOnClickListener(loginClick);
        // Both forms get the same third-party handling, so the icons work whichever form is shown.
        setThirdPartyClick(mLoginPresenter, mAccountBinding.loginQq, mAccountBinding.loginWechat, mAccountBinding.loginWeibo);
        setThirdPartyClick(mLoginPresenter, mPhoneBinding.loginQq, mPhoneBinding.loginWechat, mPhoneBinding.loginWeibo);

    }

    /**
     * Switches between the password form and the SMS-code form. When showing the SMS-code form, it
     * is collapsed and transparent before it is made visible, so it grows in instead of popping.
     * When hiding it, GONE is set only in the end action, after the fade finishes.
     */
    final void startChangeLoginFormAnim() {
        if (isLogin == LOGIN) {
            // The password form is hidden at once, with no animation, and the SMS form then scales
            // and fades in over the same space.
            mAccountBinding.getRoot().setVisibility(View.GONE);
            mPhoneBinding.getRoot().setScaleY(0);
            mPhoneBinding.getRoot().setVisibility(View.VISIBLE);
            mPhoneBinding.getRoot().setAlpha(0);
            // ViewPropertyAnimator starts on its own, so no start() call is needed.
            mPhoneBinding.getRoot().animate()
                    .scaleY(1).alpha(1).setInterpolator(new AnticipateOvershootInterpolator());
            mBinding.atyLoginLogo.startAnimation(logoStartAnimation);
            mBinding.atyLoginRegisteTv.setText(getString(R.string.login_by_pwd));
            // The flag changes at once, before the grow animation ends, so a login tap during it
            // already reads the SMS form's fields.
            isLogin = LOGIN_BY_PHONE;
        } else if (isLogin == LOGIN_BY_PHONE) {
            mPhoneBinding.getRoot().animate()
                    .scaleY(0).alpha(0).withEndAction(new Runnable() {
                @Override
                public void run() {
                    mPhoneBinding.getRoot().setVisibility(View.GONE);
                    mAccountBinding.getRoot().setVisibility(View.VISIBLE);
                }
            });
            mBinding.atyLoginLogo.startAnimation(logoReverseAnimation);
            mBinding.atyLoginRegisteTv.setText(getString(R.string.login_by_sms_code));
            // Here too the flag changes before the fade finishes, while the password form only
            // becomes visible in the end action.
            isLogin = LOGIN;
        }
    }

    private void initStartLogoAnim() {
        // The logo shrinks from 100% to 60% around its own centre. At the same time it moves left
        // by 0.2 and up by 0.1 of its parent's size; in a 1080 px wide parent that is 216 px left.
        // Both parts run for 400 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f, Animation.RELATIVE_TO_SELF
                , 0.5f, Animation.RELATIVE_TO_SELF
                , 0.5f);
        scaleAnimation.setDuration(400);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f
                , Animation.RELATIVE_TO_PARENT, -0.2f
                , Animation.RELATIVE_TO_PARENT, 0f
                , Animation.RELATIVE_TO_PARENT, -0.1f);
        translateAnimation.setDuration(400);
        logoStartAnimation.addAnimation(scaleAnimation);
        logoStartAnimation.addAnimation(translateAnimation);
        logoStartAnimation.setFillAfter(true);
        logoStartAnimation.setInterpolator(new AnticipateOvershootInterpolator());
        getApplicationContext();
    }

    /**
     * Shared with RegisterActivity and ForgetPwdActivity: a tap on a country code button opens the
     * country code dialog for it.
     */
    static void setCountryCodeClick(final LoginPresenter loginPresenter, final Button countryCodeBt) {
        countryCodeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog uses the clicked view's context because this listener is static and
                // has no activity of its own.
                initCountryCodeDialog(v.getContext(), loginPresenter, countryCodeBt);
            }
        });
    }

    /**
     * Each tap on the eye button shows or hides the password, keeping the cursor at its end.
     */
    static void setShowPwdClick(View showPwdBt, final EditText pwdEdittext) {
        showPwdBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdEdittext.setTransformationMethod(pwdEdittext.getTransformationMethod() instanceof PasswordTransformationMethod
                        ? null : PasswordTransformationMethod.getInstance());
                pwdEdittext.setSelection(pwdEdittext.getText().length());
            }
        });
    }

    /**
     * The QQ, WeChat and Weibo icons log in through that platform.
     */
    static void setThirdPartyClick(final LoginPresenter loginPresenter, View qq, View wechat, View weibo) {
        View.OnClickListener thirdPartyClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any id that is neither login_qq nor login_wechat maps to Weibo, so a fourth view
                // passed in would log in through Weibo.
                String name = v.getId() == R.id.login_qq ? QQ.NAME : v.getId() == R.id.login_wechat ? Wechat.NAME : SinaWeibo.NAME;
                loginPresenter.loginByThirdParty(name);
            }
        };
        qq.setOnClickListener(thirdPartyClick);
        wechat.setOnClickListener(thirdPartyClick);
        weibo.setOnClickListener(thirdPartyClick);
    }

    /**
     * Shows a dialog listing the presenter's country rows, each map giving "name" and "dial_code",
     * with a search field that filters the list. Picking a row writes its dial code onto the given
     * button.
     */
    static void initCountryCodeDialog(Context context, LoginPresenter loginPresenter, final Button countryCodeBt){
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        // The dialog is created before the list listener so the item click can dismiss it; its
        // content view is attached only just before show.
        final AlertDialog dialog = dialogBuilder.create();
        View view = View.inflate(context, R.layout.item_select_country_code, null);
        ListView listView = (ListView)view.findViewById(R.id.select_country_code_list);
        List<HashMap<String, Object>> data = loginPresenter.getCountryCodeData();
        final SimpleAdapter adapter = new SimpleAdapter(context, data, R.layout.item_country_code_list
                , new String[]{"name", "dial_code"}, new int[]{R.id.country_name_tv, R.id.country_code_tv});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // After filtering, position counts within the filtered rows, and the adapter's
                // getItem returns the row from that filtered list.
                String code = ((HashMap)adapter.getItem(position)).get("dial_code").toString();
                // The button keeps the full code, which getCountryCode strips.
                countryCodeBt.setText(code);
                dialog.dismiss();
            }
        });
        EditText editText = (EditText)view.findViewById(R.id.select_country_code_et);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String regex = "\\d+";
                CharSequence filterStr = charSequence;
                // Input made only of digits gets a "+" in front, so typing "44" filters on "+44"
                // and matches dial codes written with a plus. Letters such as "Chi" are used as
                // they are. Empty input fails the pattern and clears the filter, which shows the
                // full list again.
                if (Pattern.matches(regex, charSequence)){
                    filterStr = "+" + charSequence;
                }
                adapter.getFilter().filter(filterStr);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The search field gets focus so the user can type as soon as the dialog opens.
        editText.requestFocus();
        dialog.setView(view);
        dialog.show();
    }

    private void initReverseLogoAnim() {
        // This mirrors initStartLogoAnim: the logo grows from 60% back to full size and moves from
        // (-0.2, -0.1) of its parent back to (0, 0) over 400 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.6f, 1.0f, 0.6f, 1.0f, Animation.RELATIVE_TO_SELF
                , 0.5f, Animation.RELATIVE_TO_SELF
                , 0.5f);
        scaleAnimation.setDuration(400);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -0.2f
                , Animation.RELATIVE_TO_PARENT, 0f
                , Animation.RELATIVE_TO_PARENT, -0.1f
                , Animation.RELATIVE_TO_PARENT, 0f);
        translateAnimation.setDuration(400);
        logoReverseAnimation.addAnimation(scaleAnimation);
        logoReverseAnimation.addAnimation(translateAnimation);
        logoReverseAnimation.setFillAfter(true);
        logoReverseAnimation.setInterpolator(new AnticipateOvershootInterpolator());

    }

    /**
     * Called by the presenter once the server has accepted the SMS code request.
     */
    @Override
    public void startCountingTime() {
        mPhoneBinding.atyLoginCodeButton.startCountingTime();
    }

    @Override
    public void setInputEnable(boolean enable) {
        // Both forms' login buttons, country code buttons and text fields follow the flag. The SMS
        // code button, the third-party icons and the links are not touched.
        mAccountBinding.atyLoginButton.setEnabled(enable);
        mAccountBinding.countryCodeBt.setEnabled(enable);
        mAccountBinding.atyLoginPwdEdittext.setEnabled(enable);
        mAccountBinding.atyLoginPhoneEdittext.setEnabled(enable);
        mPhoneBinding.atyLoginButton.setEnabled(enable);
        mPhoneBinding.countryCodeBt.setEnabled(enable);
        mPhoneBinding.atyLoginCodeEdittext.setEnabled(enable);
        mPhoneBinding.atyLoginPhoneEdittext.setEnabled(enable);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showSnackbarMessage(String message) {
        // The snackbar is anchored in the activity layout's coordinator, so it shows whichever
        // form is visible.
        Snackbar.make(mBinding.myCoordinatorLayout, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Requests use the country code button's text. Plus signs, hyphens and spaces are stripped, so
     * "+1-684" becomes "1684".
     */
    static String getCountryCode(Button countryCodeBt){
        String fullCountryCode = countryCodeBt.getText().toString();
        String countryCode = fullCountryCode.replaceAll("\\+", "").replaceAll("\\-", "").replaceAll(" ", "");
        return countryCode;
    }


}
