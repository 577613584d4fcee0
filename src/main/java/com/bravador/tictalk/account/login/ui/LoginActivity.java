package com.bravador.tictalk.view.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.bravador.tictalk.R;
import com.bravador.tictalk.application.Constants;
import com.bravador.tictalk.common.AppTool;
import com.bravador.tictalk.databinding.ActivityLoginBinding;
import com.bravador.tictalk.presenter.LoginPresenter;
import com.bravador.tictalk.presenter.LoginPresenterImpl;
import com.bravador.tictalk.view.common.event.ExitAppEvent;
import com.bravador.tictalk.view.view.LoginView;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

/**
 * Login and register screen. A single phone field plus SMS code drives both modes, switched by
 * isLogin, with a countdown that blocks repeat code requests.
 */
public class LoginActivity extends BaseActivity implements LoginView{
    private final static String TAG = LoginActivity.class.getSimpleName();
    private static final String TAG_REMAIN_TIME = "remaintime";
    private static final String TAG_INTERRUPTED = "interruperted";
    LoginPresenter mLoginPresenter;
    int remainWaitTime = Constants.VERIFY_CODE_WAITING_TIME;
    private Timer timer;
    Handler handler;
    private static final int LOGIN = 0;
    int isLogin = LOGIN;
    private static final int REGISTE = 1;
    public boolean isWaitingForVericode = false;
    ActivityLoginBinding mBinding;
    private ProgressDialog progressDialog;
    private AnimationSet logoStartAnimation = new AnimationSet(true);
    private AnimationSet logoReverseAnimation = new AnimationSet(true);
    String phoneCountryCode = "+86";
    private static final int IS_WAITING_FOR_CODE = 10;
    private static final int FINISHED_WAITING_FOR_CODE = 11;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreated() {
        mLoginPresenter = new LoginPresenterImpl(this);
        handler = new getCapthcaHandler(this);
    }

    /**
     * Holds the activity only weakly, so messages still queued from the Timer do not keep a
     * finished activity in memory.
     */
    private static class getCapthcaHandler extends Handler {
        private final WeakReference<LoginActivity> mActivity;

        public getCapthcaHandler(LoginActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        /**
         * Runs on the handler's looper, so button text changes happen there and not on the Timer's
         * background thread.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginActivity activity = mActivity.get();

            String waitTimeStr = activity.getString(R.string.waiting_for_verify_code);
            String captchaStr = "";
            switch (msg.what) {
                case IS_WAITING_FOR_CODE:
                    captchaStr = msg.obj.toString() + waitTimeStr;
                    activity.mBinding.atyLoginCodeButton.setText(captchaStr);
                    break;
                // This is the only place that ends a countdown: it re-enables requests, restores
                // the full wait and stops the timer.
                case FINISHED_WAITING_FOR_CODE:
                    activity.mBinding.atyLoginCodeButton.setText(activity.getString(R.string.get_verify_code));
                    activity.isWaitingForVericode = false;
                    activity.remainWaitTime = Constants.VERIFY_CODE_WAITING_TIME;
                    activity.timer.cancel();
                    break;
            }
        }
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        initAnim();
        setClickListener();
    }

    @Override
    public void setContentDataView(int layoutResId) {
        mBinding = DataBindingUtil.setContentView(this, layoutResId);
    }

    /**
     * Saves the absolute end time, not the seconds left, so time spent away still counts. Pausing
     * with 42 s left at t ms stores t + 42000. Only a countdown already under way and above 1 s is
     * saved; anything else clears the flag.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (remainWaitTime>1 && remainWaitTime < Constants.VERIFY_CODE_WAITING_TIME){
            getSharedPreferences(TAG, Context.MODE_PRIVATE).edit()
                    .putBoolean(TAG_INTERRUPTED, true)
                    .putLong(TAG_REMAIN_TIME, System.currentTimeMillis()+remainWaitTime*1000).commit();
        }else {
            getSharedPreferences(TAG, Context.MODE_PRIVATE).edit()
                    .putBoolean(TAG_INTERRUPTED, false).commit();
        }
        // Stops ticks while paused; onResume only restores remainWaitTime and does not schedule a
        // new timer.
        if (timer != null){
            timer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean interrupt = getSharedPreferences(TAG, Context.MODE_PRIVATE).getBoolean(TAG_INTERRUPTED, false);
        if (interrupt){
            long endTime = getSharedPreferences(TAG, Context.MODE_PRIVATE).getLong(TAG_REMAIN_TIME, 0);
            // A negative value means the stored end time is still ahead. The seconds left are
            // truncated, so 41 900 ms becomes 41.
            long remainTime = System.currentTimeMillis() - endTime;
            if (remainTime < 0){
                // Always returns to login mode when a saved countdown is restored. The saved state
                // is cleared so a later resume does not apply it twice.
                isLogin = LOGIN;
                long remainSec = (endTime - System.currentTimeMillis())/1000;
                remainWaitTime = (int)remainSec;
                getSharedPreferences(TAG, Context.MODE_PRIVATE).edit()
                        .putBoolean(TAG_INTERRUPTED, false)
                        .putLong(TAG_REMAIN_TIME, 0).commit();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mLoginPresenter.detachView();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Posts the exit event and still lets the default back handling run.
            case KeyEvent.KEYCODE_BACK:
                EventBus.getDefault().post(new ExitAppEvent());
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==913 && resultCode==RESULT_OK){
            finish();
        }
    }

    private void initAnim() {
        initStartLogoAnim();
        initReverseLogoAnim();
    }

    private void setClickListener(){

        mBinding.atyLoginRegisteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startChangeToRegisterAnim();
            }
        });
        mBinding.atyLoginCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a countdown runs, taps are ignored. The countdown starts before the
                // request is sent, whatever the request's outcome.
                if (!isWaitingForVericode) {
                    if (mBinding.atyLoginPhoneEdittext.getText().toString().isEmpty()) {
                        showSnackbarMessage(getString(R.string.please_input_phone_num));
                    } else {
                        startGetVerifyCode();
                        String countryCodeStr = getCountryCode();
                        mLoginPresenter.registerSms(countryCodeStr, mBinding.atyLoginPhoneEdittext.getText().toString());
                    }
                }
            }
        });
        mBinding.countryCodeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCountryCodeDialog();
            }
        });
        mBinding.atyLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNumber = mBinding.atyLoginPhoneEdittext.getText().toString();
                String verifyCode = mBinding.atyLoginCodeEdittext.getText().toString();
                String uuid = AppTool.getUUID(LoginActivity.this);
                phoneCountryCode = getCountryCode();
                if (isLogin == LOGIN){
                    mLoginPresenter.login(phoneNumber,verifyCode, phoneCountryCode,uuid);
                }else if(isLogin == REGISTE){
                    String inviteCode = mBinding.atyLoginCodeEdittext.getText().toString();

                }

            }
        });

    }

    /**
     * Toggles between modes. When showing, the code layout is collapsed and transparent before it
     * is made visible, so it grows in instead of popping. When hiding, GONE is set only in the end
     * action, after the fade finishes.
     */
    final void startChangeToRegisterAnim() {
        if (isLogin == LOGIN) {
            mBinding.atyLoginCodeLayout.setScaleY(0);
            mBinding.atyLoginCodeLayout.setVisibility(View.VISIBLE);
            mBinding.atyLoginCodeLayout.setAlpha(0);
            mBinding.atyLoginCodeLayout.animate()
                    .scaleY(1).alpha(1).setInterpolator(new AnticipateOvershootInterpolator());
            mBinding.atyLoginLogo.startAnimation(logoStartAnimation);
            mBinding.atyLoginRegisteTv.setText(getString(R.string.already_has_account));
            mBinding.atyLoginButton.setText(R.string.register_and_login);
            isLogin = 1;
        } else if (isLogin == REGISTE) {
            mBinding.atyLoginCodeLayout.animate()
                    .scaleY(0).alpha(0).withEndAction(new Runnable() {
                @Override
                public void run() {
                    mBinding.atyLoginCodeLayout.setVisibility(View.GONE);
                }
            });
            mBinding.atyLoginLogo.startAnimation(logoReverseAnimation);
            mBinding.atyLoginRegisteTv.setText(getString(R.string.register));
            mBinding.atyLoginButton.setText(R.string.login);
            isLogin = 0;
        }
    }

    /**
     * Shrinks the logo to 60% about its centre and shifts it by -20% and -10% of the parent.
     * fillAfter keeps it there until initReverseLogoAnim's mirror set plays.
     */
    private void initStartLogoAnim() {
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

    final void initCountryCodeDialog(){
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        final AlertDialog dialog = dialogBuilder.create();
        View view = View.inflate(this, R.layout.item_select_country_code, null);
        ListView listView = (ListView)view.findViewById(R.id.select_country_code_list);
        List<HashMap<String, Object>> data = mLoginPresenter.getCountryCodeData();
        final SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.item_country_code_list
                , new String[]{"name", "dial_code"}, new int[]{R.id.country_name_tv, R.id.country_code_tv});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String code = ((HashMap)adapter.getItem(position)).get("dial_code").toString();
                // Drops the first character, the leading "+", so dial_code must not be empty. The
                // button keeps the full code, which getCountryCode strips again.
                phoneCountryCode = code.subSequence(1,code.length()).toString();
                mBinding.countryCodeBt.setText(code);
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
                // A query of only digits gets a "+" prefix so it matches dial codes, which start
                // with "+". For example, "44" filters as "+44". Any other text is passed through
                // to match names.
                String regex = "\\d+";
                CharSequence filterStr = charSequence;
                if (Pattern.matches(regex, charSequence)){
                    filterStr = "+" + charSequence;
                }
                adapter.getFilter().filter(filterStr);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editText.requestFocus();
        dialog.setView(view);
        dialog.show();
    }

    private void initReverseLogoAnim() {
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
     * Fires at once, then every 1000 ms on a Timer thread. msg.obj carries the value before the
     * decrement, so a wait of 60 shows 60, 59 … 1, and the tick after 1 sends
     * FINISHED_WAITING_FOR_CODE.
     */
    final void startGetVerifyCode() {
        isWaitingForVericode = true;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                if (remainWaitTime != 0) {
                    msg.what = IS_WAITING_FOR_CODE;
                    msg.obj = remainWaitTime--;
                } else {
                    msg.what = FINISHED_WAITING_FOR_CODE;
                }
                handler.sendMessage(msg);
            }

        }, 0, 1000);
    }
    @Override
    public void setInputEnable(boolean enable) {
        mBinding.atyLoginButton.setEnabled(enable);
        mBinding.countryCodeBt.setEnabled(enable);
        mBinding.atyLoginCodeEdittext.setEnabled(enable);
        mBinding.atyLoginPhoneEdittext.setEnabled(enable);
    }

    /**
     * ProgressDialog.show already displays the dialog.
     */
    @Override
    public void showLoading(String title, String content) {
        progressDialog = ProgressDialog.show(this, title, content, true);
        progressDialog.show();;
    }

    /**
     * Must follow showLoading, because progressDialog is only assigned there.
     */
    @Override
    public void showContent() {
        progressDialog.dismiss();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showSnackbarMessage(String message) {
        Snackbar.make(mBinding.myCoordinatorLayout, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * The login request uses the button text rather than phoneCountryCode. Plus signs, hyphens and
     * spaces are stripped, so "+1-684" becomes "1684".
     */
    final String getCountryCode(){
        String fullCountryCode = mBinding.countryCodeBt.getText().toString();
        String countryCode = fullCountryCode.replaceAll("\\+", "").replaceAll("\\-", "").replaceAll(" ", "");
        return countryCode;
    }


}
