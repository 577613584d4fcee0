/*
 * Drives the login screen by checking phone input, calling the student REST API on an IO thread
 * and handling its replies on the main thread. On a successful login, handleLogin stores the
 * account in Android's AccountManager, starts the NIM login, sets the push alias and analytics
 * identity, and then opens either the main screen or profile completion. Third-party login first
 * goes through ShareSDK, keeps the platform's exported user data in thirdPartyUserData, and then
 * reuses the same server and handleLogin path. When the screen was opened by an account
 * authenticator, the constructor reads that response from the intent, and detachView later answers
 * it with the stored result bundle or a cancel error. Every request's subscription is added to the
 * inherited mSubscription.
 */
package com.bravador.tictalk.account.login.presenter;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.bravador.tictalk.R;
import com.bravador.tictalk.account.login.AccountUtil;
import com.bravador.tictalk.account.login.http.LoginResponse;
import com.bravador.tictalk.account.login.ui.event.LoginSuccessEvent;
import com.bravador.tictalk.account.login.ui.view.LoginView;
import com.bravador.tictalk.account.profile.event.UpdateUserProfileEvent;
import com.bravador.tictalk.account.profile.model.Student;
import com.bravador.tictalk.account.profile.ui.EditInfoActivity;
import com.bravador.tictalk.app.Constants;
import com.bravador.tictalk.app.ui.MainActivity;
import com.bravador.tictalk.base.common.AppTool;
import com.bravador.tictalk.base.common.CountryCodeList;
import com.bravador.tictalk.base.common.DUser;
import com.bravador.tictalk.base.common.LogUtils;
import com.bravador.tictalk.base.common.ResourceUtils;
import com.bravador.tictalk.base.common.Tools;
import com.bravador.tictalk.base.http.BaseResponse;
import com.bravador.tictalk.base.http.ResponseStatusHepler;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.base.presenter.BasePresenterImpl;
import com.zhuge.analysis.stat.ZhugeSDK;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenterImpl extends BasePresenterImpl implements LoginPresenter {
    private static final String TAG = LoginPresenterImpl.class.getSimpleName();
    /**
     * The view this presenter drives; it also supplies the Context, the launching Intent and the
     * resources used throughout.
     */
    private LoginView loginView;
    /**
     * Set once by initAccountManager during construction; handleLogin writes the account, user
     * data and auth token through it.
     */
    private AccountManager accountManager = null;
    /**
     * Non-null only when the launching intent carried KEY_ACCOUNT_AUTHENTICATOR_RESPONSE;
     * detachView sets it back to null after answering it.
     */
    private AccountAuthenticatorResponse mAccountAuthenticatorResponse = null;
    /**
     * Account bundle recorded by setAccountAuthenticatorResult from handleLogin; if it is still
     * null when detachView runs, the authenticator is told the request was canceled.
     */
    private Bundle mResultBundle = null;
    /**
     * Request code used to start EditInfoActivity when the server reports the student's profile as
     * incomplete.
     */
    public static final int REQUEST_CODE_COMPLETE_INFO = 74;
    /**
     * Platform user data parsed from ShareSDK's exported JSON; handleLogin reads its icon,
     * nickname and gender to prefill the profile screen.
     */
    private JSONObject thirdPartyUserData;

    public LoginPresenterImpl(LoginView loginView) {
        this.loginView = loginView;
        // Runs in the constructor, so the view must already provide a Context and an Intent when
        // the presenter is created.
        initAccountManager();
    }

    @Override
    public void detachView() {
        // The authenticator response is answered only once: it is cleared afterwards, so later
        // detachView calls do nothing.
        if (mAccountAuthenticatorResponse != null) {
            // send the result bundle back if set, otherwise send an error.
            if (mResultBundle != null) {
                mAccountAuthenticatorResponse.onResult(mResultBundle);
            } else {
                mAccountAuthenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            mAccountAuthenticatorResponse = null;
        }
    }

    @Override
    public void login(final String phoneNum, final String pwd, final String phoneCountryCode, String code, final String uuid) {
        // An invalid number shows a snackbar and returns before any request is sent or any input
        // is disabled.
        if (!Tools.isPhoneNumValid(phoneNum, phoneCountryCode)) {
            loginView.showSnackbarMessage(ResourceUtils.getString(R.string.invalid_phone_number));
            return;
        }
        // Input stays disabled while the request is in flight and is re-enabled in both
        // onCompleted and onError.
        loginView.setInputEnable(false);
        Subscription subscription = ServiceRest.getInstance(loginView.getApplicationContext())
                .getStudentApi()
                .login(phoneNum, phoneCountryCode, code, pwd, uuid)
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
                    public void onNext(LoginResponse baseResponse) {
                        // Status 0 counts as success; any other status shows the server's message,
                        // and the input is re-enabled by onCompleted.
                        if (baseResponse.getStatus() == 0) {
                            baseResponse.getData().getStudent().getToken();
                            final Bundle bundle = new Bundle();
                            final Bundle userdata = new Bundle();
                            // The account bundle carries the name, type and password; the
                            // user-data bundle carries the country code and uuid. handleLogin adds
                            // the token to both.
                            bundle.putString(AccountManager.KEY_ACCOUNT_NAME, phoneNum);
                            bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, "com.bravador.tictalk");
                            bundle.putString(AccountManager.KEY_PASSWORD, pwd);
                            userdata.putString("user_country_code", phoneCountryCode);
                            userdata.putString("user_uuid", uuid);
                            handleLogin(baseResponse, bundle, userdata);
                        } else {
                            ResponseStatusHepler.showStatusMsg(loginView, baseResponse);
                        }
                    }
                });
        mSubscription.add(subscription);

    }

    /**
     * Shared by phone and third-party login. The token is put into both bundles before
     * addAccountExplicitly, so a newly created account is stored with it.
     */
    private void handleLogin(LoginResponse response, Bundle bundle, Bundle userdata) {
        Student student = response.getData().getStudent();
        String pwd = bundle.getString(AccountManager.KEY_PASSWORD);
        // The IM login is started asynchronously and is not awaited; the rest of the login
        // continues whatever its outcome.
        doNIMLogin(student.getNimAccid(), student.getNimToken());
        bundle.putString(AccountManager.KEY_AUTHTOKEN, student.getToken());
        userdata.putString("user_token", student.getToken());
        // Uses the same account type string that both callers put into the bundle.
        Account account = new Account(bundle.getString(AccountManager.KEY_ACCOUNT_NAME), "com.bravador.tictalk");
        // If the account already exists, addAccountExplicitly returns false and keeps the old
        // password and user data, so the new token (which requests send) is stored on its own.
        accountManager.addAccountExplicitly(account, pwd, userdata);
        // The token is stored both as user data and as an auth token of type "com.ticktalk.auth".
        accountManager.setUserData(account, "user_token", student.getToken());
        accountManager.setAuthToken(account, "com.ticktalk.auth", student.getToken());
        // Recorded here so that detachView reports success to a waiting authenticator.
        setAccountAuthenticatorResult(bundle);
        DUser.with(loginView.getContext()).updateFromUser(response.getData().getStudent());
        // The push alias is the student's mobile number; the callback ignores the result.
        JPushInterface.setAlias(loginView.getContext(), student.getMobile(), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });
        // The analytics identity is the student id as a string (id 42 gives "42"), with an empty
        // properties object.
        ZhugeSDK.getInstance().identify(loginView.getApplicationContext(), student.getId() + "", new JSONObject());
        // This branch casts the view's Context to Activity, so the view must be hosted by an
        // Activity. The profile-update event is posted before MainActivity starts, and
        // LoginSuccessEvent after the view finishes.
        if (response.getData().getStudent().isInfoCompleted()) {
            ((Activity) loginView.getContext()).setResult(Constants.RESULT_CODE_OK);
            EventBus.getDefault().post(new UpdateUserProfileEvent());
            loginView.startActivity(new Intent(loginView.getContext(), MainActivity.class));
            loginView.finish();
            EventBus.getDefault().post(new LoginSuccessEvent());
        } else {
            // The login screen stays open and waits for a result under REQUEST_CODE_COMPLETE_INFO;
            // the intent carries the student id and the source "login".
            Intent intent = new Intent(loginView.getContext(), EditInfoActivity.class);
            intent.putExtra("studentId", student.getId());
            intent.putExtra("source", "login");
            if (thirdPartyUserData != null) {
                // optString returns "" for a missing key, so all three entries are always present
                // once third-party data exists (for example, with no "icon" the avatar becomes
                // "").
                HashMap<String,Object> userDataMap = new HashMap<>(3);
                userDataMap.put("avatar", thirdPartyUserData.optString("icon"));
                userDataMap.put("nickname", thirdPartyUserData.optString("nickname"));
                userDataMap.put("gender", thirdPartyUserData.optString("gender"));
                intent.putExtra("userDataMap",userDataMap);
            }
            loginView.startActivityForResult(intent, REQUEST_CODE_COMPLETE_INFO);
        }
    }

    /**
     * Fire-and-forget: success, failure and exceptions are only logged, so an IM login failure
     * does not stop the app login.
     */
    private void doNIMLogin(String nimAccid, String nimToken) {
        LoginInfo info = new LoginInfo(nimAccid, nimToken);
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

    @Override
    public void forgetPwd(String phone, String pwd, String countryCode, String code) {
        // Sends the reset without any local check of the phone number or code. Only an OK status
        // reacts, by showing a toast and finishing the view.
        Subscription subscription = ServiceRest.getInstance(loginView.getContext())
                .getStudentApi()
                .updatePwd(phone, countryCode, code, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors go through the same handleError snackbar and logging as
                        // the other requests.
                        handleError(e);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.isStatusOk()) {
                            Toast.makeText(loginView.getContext(), R.string.pwd_update_success, Toast.LENGTH_SHORT).show();
                            loginView.finish();
                        }
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void registerSms(String countryCode, String phone, String smsType) {
        // The empty check comes first so that empty input gets its own message rather than the
        // invalid-number one; phone must be non-null for isEmpty.
        if (phone.isEmpty()) {
            loginView.showSnackbarMessage(getString(R.string.please_input_phone_num));
            return;
        } else if (!Tools.isPhoneNumValid(phone, countryCode)) {
            loginView.showSnackbarMessage(getString(R.string.invalid_phone_number));
            return;
        }
        // Unlike login, this request goes through the service API rather than the student API.
        Observable<BaseResponse> observable = ServiceRest.getInstance(loginView.getApplicationContext())
                .getServiceApi()
                .getRegisterSMS(countryCode, phone, smsType);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure is shown and logged, and the countdown does not start.
                        handleError(e);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The view's resend countdown starts only once the server returns status
                        // 0.
                        if (baseResponse.getStatus() == 0) {
                            loginView.showSnackbarMessage(getString(R.string.sms_has_send));
                            loginView.startCountingTime();
                        } else {
                            ResponseStatusHepler.showStatusMsg(loginView, baseResponse);
                        }
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void setAccountAuthenticatorResult(Bundle result) {
        this.mResultBundle = result;
    }


    @Override

    public void loginByThirdParty(final String name) {
        // name is a ShareSDK platform name; getThirdPartyAccountTypeByName maps the same name to
        // the server's account type.
        Platform platform = ShareSDK.getPlatform(name);
        platform.SSOSetting(false);
        // The loading view stays up until one of the listener callbacks or the later thirdLogin
        // request ends it with showContent.
        loginView.showLoading(null,getString(R.string.loading));
        // The listener is registered before showUser(null) at the end of this method, so it is in
        // place for that call's callbacks.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // A parse failure is only printed, and the null check below then decides between
                // continuing and showing an error.
                String dbJson = platform.getDb().exportData();
                try {
                    thirdPartyUserData = new JSONObject(dbJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (thirdPartyUserData != null) {
                    // The server login uses the platform's "userID" field ("" if it is absent)
                    // together with the numeric account type.
                    thirdLogin(thirdPartyUserData.optString("userID"), getThirdPartyAccountTypeByName(name));
                } else {
                    loginView.showContent();
                    loginView.showSnackbarMessage(getString(R.string.something_wrong));
                }

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                loginView.showContent();
                loginView.showSnackbarMessage(getString(R.string.login_by_third_party_failed));
            }

            @Override
            public void onCancel(Platform platform, int i) {
                // Cancelling only removes the loading view, with no message.
                loginView.showContent();
            }
        });

        platform.showUser(null);
    }

    /**
     * The account is stored under the platform user id with an empty password and no country
     * code. Only an OK status logs in.
     */
    private void thirdLogin(final String id, int accountType) {
        // The same uuid is sent to the server and stored in the account's user data as
        // "user_uuid".
        final String uuid = AppTool.getUUID(loginView.getContext());
        Subscription subscription = ServiceRest.getInstance(loginView.getContext())
                .getStudentApi()
                .thirdPartyLogin(id, accountType, uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onCompleted() {
                        // The loading view is removed in both onCompleted and onError.
                        loginView.showContent();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        loginView.showContent();
                        handleError(throwable);
                    }

                    @Override
                    public void onNext(LoginResponse response) {
                        // On success, the platform user id becomes the account name and user_uuid
                        // is the only user data; handleLogin adds the token.
                        if (response.isStatusOk()) {
                            Bundle accountBundle = new Bundle();
                            accountBundle.putString(AccountManager.KEY_ACCOUNT_NAME, id);
                            accountBundle.putString(AccountManager.KEY_ACCOUNT_TYPE, "com.bravador.tictalk");
                            accountBundle.putString(AccountManager.KEY_PASSWORD, "");
                            Bundle userDataBundle = new Bundle();
                            userDataBundle.putString("user_uuid", uuid);
                            handleLogin(response, accountBundle, userDataBundle);
                        } else {
                            ResponseStatusHepler.showStatusMsg(loginView, response);
                        }
                    }
                });
        mSubscription.add(subscription);

    }


    private void initAccountManager() {
        // Gets the AccountManager through AccountUtil using the view's Context.
        accountManager = AccountUtil.getInstance().getManager(loginView.getContext());
        Intent intent = loginView.getIntent();
        // getParcelableExtra returns null when the extra is absent, so a normal launch skips the
        // authenticator handling.
        mAccountAuthenticatorResponse = intent.getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (mAccountAuthenticatorResponse != null) {
            // we set this so we can tell the difference between
            // either success or failure upon return, or if the user hits 'back'.
            mAccountAuthenticatorResponse.onRequestContinued();
        }
    }

    @Override
    public List<HashMap<String,Object>>getCountryCodeData() {
        List<HashMap<String,Object>> resultList = new ArrayList<HashMap<String,Object>>();
        CountryCodeList countryCodeList = new CountryCodeList();
        JSONArray jsonArray = countryCodeList.getCountryCodeList();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("name", jsonObject.optString("name"));
            map.put("dial_code", jsonObject.optString("dial_code"));
            resultList.add(map);
        }
        return resultList;
    }

    /**
     * The server's account type codes: Wechat is 1, SinaWeibo is 2, QQ is 3, and any other name is
     * 0. name must be non-null.
     */
    private int getThirdPartyAccountTypeByName(String name) {
        if (name.equals(Wechat.NAME)) {
            return 1;
        } else if (name.equals(SinaWeibo.NAME)) {
            return 2;
        } else if (name.equals(QQ.NAME)) {
            return 3;
        } else {
            return 0;
        }
    }


    /**
     * Public, and it resolves through the view's resources, so the subclass and the anonymous
     * callbacks use it too.
     */
    public String getString(int resId) {
        return loginView.getResources().getString(resId);
    }


    /**
     * When the error message contains the webserver_500 text, the server-error snackbar is shown
     * first. The generic snackbar and the log entry follow in every case; a null message skips
     * only the 500 check.
     */
    private void handleError(Throwable throwable) {
        if (throwable.getMessage() != null && throwable.getMessage().contains(getString(R.string.webserver_500))) {
            loginView.showSnackbarMessage(getString(R.string.webserver_has_something_wrong));
        }
        loginView.showSnackbarMessage(getString(R.string.something_wrong));
        LogUtils.LOGE(TAG, throwable.getMessage());
    }

}
