/*
 * Drives the login and sign-up screen: it validates input, calls the student REST API on an IO
 * thread, and on success records the account in Android's AccountManager, signs in to the NIM
 * messaging service and sets a JPush alias. When an account authenticator opened the screen, the
 * constructor picks up the AccountAuthenticatorResponse from the view's intent. Login and register
 * then store a result bundle through setAccountAuthenticatorResult, and detachView must run at the
 * end to hand that bundle, or a cancellation, back to the requester. Each request's Subscription
 * is added to the base class's mSubscription.
 */
package com.bravador.tictalk.presenter;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.bravador.tictalk.R;
import com.bravador.tictalk.application.AccountUtil;
import com.bravador.tictalk.application.Constants;
import com.bravador.tictalk.common.CountryCodeList;
import com.bravador.tictalk.common.DUser;
import com.bravador.tictalk.common.LogUtils;
import com.bravador.tictalk.common.Tools;
import com.bravador.tictalk.model.Student;
import com.bravador.tictalk.service.ServiceRest;
import com.bravador.tictalk.service.entities.LoginResponse;
import com.bravador.tictalk.service.entities.Status;
import com.bravador.tictalk.view.common.event.UpdateUserProfileEvent;
import com.bravador.tictalk.view.ui.activity.EditInfomActivity;
import com.bravador.tictalk.view.ui.activity.LoginActivity;
import com.bravador.tictalk.view.view.LoginView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenterImpl extends BasePresenterImpl implements LoginPresenter{

    static final String TAG = LoginPresenterImpl.class.getSimpleName();
    /**
     * Request code passed to startActivityForResult when login finds a student whose profile is
     * incomplete.
     */
    public static final int REQUEST_CODE_COMPLETE_INFO = 913;

    LoginView loginView;
    AccountManager accountManager = null;

    /**
     * Set only when the view's intent carried an authenticator response; detachView answers it
     * once and then clears it.
     */
    private AccountAuthenticatorResponse mAccountAuthenticatorResponse = null;

    /**
     * Filled by setAccountAuthenticatorResult after a successful login or registration; if it is
     * still null at detachView, the requester is told the request was canceled.
     */
    private Bundle mResultBundle = null;
    private boolean hasError = false;

    public LoginPresenterImpl(LoginView view){
        this.loginView = view;
        // loginView must be assigned first, because initAccountManager reads its context and
        // intent.
        initAccountManager();
    }

    /**
     * Reports the outcome to the account authenticator caller, if there is one: the stored result
     * bundle, or ERROR_CODE_CANCELED when no login or registration succeeded. Clearing the
     * response afterwards keeps a second call from answering twice.
     */
    @Override
    public void detachView() {
        if(mAccountAuthenticatorResponse != null)
        {
            if(mResultBundle != null)
            {
                mAccountAuthenticatorResponse.onResult(mResultBundle);
            }
            else mAccountAuthenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            mAccountAuthenticatorResponse = null;
        }
    }

    /**
     * Checks that both fields are filled and that the number is valid for the country code,
     * showing a snackbar and returning early otherwise. Inputs are disabled for the request and
     * re-enabled only in onCompleted or onError, so they stay off while onNext handles the
     * response on the main thread.
     */
    @Override
    public void login(final String username, String pwd, final String country_code, final String uuid) {

        if(username.isEmpty() || pwd.isEmpty()){
            loginView.showSnackbarMessage(getString(R.string.please_input_complete_info));
            return;
        }

        if(!Tools.isPhoneNumValid(username, country_code)){
            loginView.showSnackbarMessage( getString(R.string.invalid_phone_number));
            return;
        }

        loginView.setInputEnable(false);
        Subscription subscription = ServiceRest.getInstance(loginView.getApplicationContext()).getStudentApi()
                .login(username, country_code, pwd, uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginResponse>() {
                    @Override
                    public void onCompleted() {
                        loginView.setInputEnable(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loginView.setInputEnable(true);
                        handleError(e);
                    }

                    @Override
                    public void onNext(LoginResponse status) {
                        // Status 0 is success; 1005 and 1001 show the wrong-credentials and
                        // invalid-SMS messages, and any other status shows nothing.
                        if(status.getStatus() == 0) {
                           Student user = status.getData().getStudent();
                            String token = user.getToken();

                            // The server token goes into handleLogin's pwd parameter, so it
                            // becomes both the stored auth token and the user_token user data.
                            handleLogin(username, token, country_code, uuid, user.getNimToken(), user.getNimAccid());

                            DUser.with(loginView.getContext()).updateFromUser(status.getData().getStudent());

                            // Set alias to JPush
                            JPushInterface.setAlias(loginView.getContext(),
                                    user.getMobile(),
                                    new TagAliasCallback() {
                                        @Override
                                        public void gotResult(int i, String s, Set<String> set) {

                                        }
                                    });

                            // An incomplete profile opens EditInfomActivity with the student id
                            // instead of closing. Otherwise the cast requires the view's context
                            // to be a LoginActivity, which gets RESULT_CODE_OK before an
                            // UpdateUserProfileEvent is posted and the screen finishes.
                            if(!status.getData().getStudent().isInfoCompleted()){
                                Intent intent = new Intent(loginView.getContext(), EditInfomActivity.class);
                                intent.putExtra("studentId", user.getId());
                                loginView.startActivityForResult(intent, REQUEST_CODE_COMPLETE_INFO);
                            }else {
                                ((LoginActivity)loginView.getContext()).setResult(Constants.RESULT_CODE_OK);
                                EventBus.getDefault().post(new UpdateUserProfileEvent());
                                loginView.finish();
                            }
                        }else if(status.getStatus() == 1005){
                            loginView.showSnackbarMessage( getString(R.string.username_or_pwd_is_wrong));
                        }else if(status.getStatus() == 1001){
                            loginView.showSnackbarMessage( getString(R.string.invalid_verify_sms));
                        }
                    }
                });

        // Kept in the base class's mSubscription together with this presenter's other requests.
        mSubscription.add(subscription);

    }

    /**
     * Records a logged-in user. It builds the result bundle for the authenticator caller and
     * starts the NIM login. It then stores the account in AccountManager with an empty password,
     * the country code, uuid and token as user data, and the token under auth token type
     * com.ticktalk.auth. The NIM login is asynchronous and its outcome is only logged, so account
     * storage goes ahead whether or not it succeeds.
     */
    final void handleLogin(String username, String pwd, String ccode, String uuid, String nim_token, String nim_accid)
    {
        Bundle data = new Bundle();
        data.putString(AccountManager.KEY_ACCOUNT_NAME, username);
        data.putString(AccountManager.KEY_ACCOUNT_TYPE, "com.bravador.tictalk");
        data.putString(AccountManager.KEY_AUTHTOKEN, pwd);

        Bundle userdata = new Bundle();
        userdata.putString("user_country_code", ccode);
        userdata.putString("user_uuid", uuid);
        userdata.putString("user_token", pwd);

        doNIMLogin(nim_accid, nim_token );

        final Account account = new Account(username, "com.bravador.tictalk");
        // The boolean result is ignored; setAuthToken below applies to the account whether it was
        // just added or already existed.
        accountManager.addAccountExplicitly(account, "", userdata);
        accountManager.setAuthToken(account, "com.ticktalk.auth", pwd);

        // Saved for detachView, which passes it to the authenticator response.
        setAccountAuthenticatorResult(data);
    }

    /**
     * Signs in to the NIM service with the accid and token from the login response; every callback
     * only writes a verbose log.
     */
    private void doNIMLogin(String account, String token) {
        LoginInfo info = new LoginInfo(account, token);

        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        LogUtils.LOGV(TAG, "login nim success");
                    }

                    @Override
                    public void onFailed(int code) {
                        LogUtils.LOGV(TAG, "login nim failed");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtils.LOGV(TAG, "login nim exception " + exception.getMessage());
                    }
                };

        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);

    }

    /**
     * Validates in this order: phone filled, password filled, password pattern, SMS code filled,
     * then phone validity for the code. The first failure shows its message and stops.
     */
    @Override
    public void register(final String phone_code, final String username, final String smscode, final String pwd, final String uuid) {

        if (username.isEmpty()) {
            loginView.showSnackbarMessage(getString(R.string.please_input_phone_num));
            return;
        }

        if (pwd.isEmpty()) {
            loginView.showSnackbarMessage(getString(R.string.please_input_pwd));
            return;
        }

        // Passwords must be 6 to 30 characters of letters, digits, underscore, hyphen or dot; for
        // example "abc12" fails on length and "abc_12" passes.
        Pattern word = Pattern.compile("^[0-9A-Za-z_\\-.]{6,30}$");
        Matcher wordmat = word.matcher(pwd);
        if (!wordmat.matches()) {
            loginView.showSnackbarMessage(getString(R.string.invalid_pwd_number));
            return;
        }

        if (smscode.isEmpty()) {
            loginView.showSnackbarMessage(getString(R.string.please_input_captcha));
            return;
        }

        if(!Tools.isPhoneNumValid(username, phone_code)){
            loginView.showSnackbarMessage( getString(R.string.invalid_phone_number));
            return;
        }

        loginView.setInputEnable(false);
        Subscription subscription = ServiceRest.getInstance(loginView.getApplicationContext()).getStudentApi()
                .register(phone_code, username, pwd, smscode, uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginResponse>() {
                    @Override
                    public void onCompleted() {
                        loginView.setInputEnable(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loginView.setInputEnable(true);
                        handleError(e);
                    }

                    @Override
                    public void onNext(LoginResponse status) {
                        // On success, unlike login, the entered password is stored with the
                        // account, and the screen finishes without a NIM login, JPush alias or
                        // profile check.
                        if (status.getStatus() == 0) {
                            Bundle res = new Bundle();
                            String token = status.getData().getStudent().getToken();
                            res.putString(AccountManager.KEY_ACCOUNT_NAME, username);
                            res.putString(AccountManager.KEY_ACCOUNT_TYPE, "com.bravador.tictalk");
                            res.putString(AccountManager.KEY_AUTHTOKEN, token);

                            Bundle userdata = new Bundle();
                            userdata.putString("user_country_code", phone_code);
                            userdata.putString("user_uuid", uuid);

                            final Account account = new Account(username, "com.bravador.tictalk");
                            // The "com.ticktalk.new_account" extra decides what happens. If it is
                            // set, a new account is created with the password and token. If not,
                            // the existing account's password, user data and token are replaced.
                            if(loginView.getIntent().getBooleanExtra("com.ticktalk.new_account", false))
                            {
                                accountManager.addAccountExplicitly(account, pwd, userdata);
                                accountManager.setAuthToken(account, "com.ticktalk.auth", token);
                            }else{
                                accountManager.setPassword(account, pwd);
                                accountManager.setUserData(account, "user_country_code", phone_code);
                                accountManager.setUserData(account, "user_uuid", uuid);
                                accountManager.setAuthToken(account, "com.ticktalk.auth", token);
                            }


                            // Stored for detachView before finishing, so the authenticator caller
                            // receives the account name, type and new token.
                            setAccountAuthenticatorResult(res);

                            loginView.finish();

                        }else if(status.getStatus() == 1001){
                            loginView.showSnackbarMessage( getString(R.string.invalid_verify_sms));
                        }else{
                            loginView.showSnackbarMessage(getString(R.string.something_wrong));
                        }
                    }

                });
        mSubscription.add(subscription);

    }

    @Override
    public void forgetPwd(){

    }

    /**
     * Asks the service API to send a registration SMS code after the same phone checks that login
     * uses; inputs are not disabled for this request. A snackbar appears only for status 0, and
     * the server's message is logged for every reply.
     */
    @Override
    public void registerSms(String country_code , final String phone) {

        if(phone.isEmpty()) {
            loginView.showSnackbarMessage( getString(R.string.please_input_phone_num));
            return;
        }

        if(!Tools.isPhoneNumValid(phone, country_code)){
            loginView.showSnackbarMessage( getString(R.string.invalid_phone_number));
            return;
        }

        Subscription subscription = ServiceRest.getInstance (loginView .getApplicationContext()).getServiceApi()
                .getRegisterSMS(country_code, phone, "1")
                .subscribeOn (Schedulers.io ())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe (new Subscriber<Status>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onNext(Status status) {
                        if( status.getStatus() == 0){
                            loginView.showSnackbarMessage(getString(R.string.sms_has_send));
                        }
                        LogUtils.LOGV(TAG, status.getMessage());
                    }
                });
        mSubscription.add(subscription);


    }

    /**
     * Only stores the bundle; it is delivered when detachView runs.
     */
    @Override
    public void setAccountAuthenticatorResult(Bundle result)
    {
        mResultBundle = result;
    }

    /**
     * Gets the AccountManager from AccountUtil. When the view was started with an authenticator
     * response in its intent, it calls onRequestContinued so the AccountManager caller knows this
     * screen is still handling the request.
     */
    private void initAccountManager() {
        accountManager = AccountUtil.getInstance().getManager(loginView.getContext());
        mAccountAuthenticatorResponse = (AccountAuthenticatorResponse) loginView.getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);

        if (mAccountAuthenticatorResponse != null) {
            mAccountAuthenticatorResponse.onRequestContinued();
        }
    }

    /**
     * Turns the bundled country list into maps with "name" and "dial_code" keys and removes every
     * space from the dial code, so "+1 684" becomes "+1684". A missing field becomes an empty
     * string through optString.
     */
    @Override
    public List<HashMap<String, Object>> getCountryCodeData(){
        List<HashMap<String, Object>> list = new ArrayList<>();
        JSONArray countryCodeArray = new CountryCodeList().getCountryCodeList();
        for(int i=0; i<countryCodeArray.length(); i++){
            JSONObject cc = countryCodeArray.optJSONObject(i);
            HashMap<String, Object> item = new HashMap<String, Object>();
            item.put("name", cc.optString("name"));
            String dialCode = cc.optString("dial_code");
            dialCode = dialCode.replaceAll(" ", "");
            item.put("dial_code", dialCode);
            list.add( item);
        }
        return list;
    }

    public String getString(int msgId){
        return loginView.getResources().getString(msgId);
    }

    /**
     * Shows the server-error message when the exception text contains the webserver_500 string
     * resource. Any other case shows the generic message, including a null message. The raw
     * message is always logged as an error.
     */
    final void handleError(Throwable e){
        String message = e.getMessage();
        if(message != null && message.contains( getString(R.string.webserver_500))){
            loginView.showSnackbarMessage(getString(R.string.webserver_has_something_wrong));
        } else {
            loginView.showSnackbarMessage(getString(R.string.something_wrong));
        }
        LogUtils.LOGE(TAG, message);
    }

}
