package com.bravador.tictalk.app;

import android.app.Activity;
import android.text.TextUtils;

import com.bravador.tictalk.base.AppRuntime;
import com.bravador.tictalk.base.BaseApplication;
import com.bravador.tictalk.base.common.DUser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.zhuge.analysis.stat.ZhugeSDK;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

/**
 * The app's Application: sets up IM in every process, and push, share, analytics and the
 * background clock in the main process.
 */
public class MyApplication extends BaseApplication {

    @Override
    public void onProcessCreate() {
        // A student who stayed logged in is logged in to IM again with the stored account.
        NIMClient.init(this, getLoginInfo(), null);
    }

    @Override
    public void onMainProcessCreate() {
        JPushInterface.init(this);
        ShareSDK.initSDK(this);
        ZhugeSDK.getInstance().init(this);
        // BaseApplication reports a return to the foreground only while this timestamp is set.
        registerApplicationLifecycleCallbacks(new SimpleApplicationLifecycleCallback() {
            @Override
            public void onApplicationBroughtToBackground(Activity activity) {
                AppRuntime.getInstance().setBackgroundTimestamp(System.currentTimeMillis());
            }

            @Override
            public void onApplicationBroughtToForeground(Activity activity, long durationMillis) {
                AppRuntime.getInstance().setBackgroundTimestamp(0);
            }
        });
    }

    /**
     * Null when nobody is logged in or the IM account is not known yet.
     */
    private LoginInfo getLoginInfo() {
        DUser user = DUser.with(this);
        if (user.isLogin() && !TextUtils.isEmpty(user.getNimAccid()) && !TextUtils.isEmpty(user.getNimToken())) {
            return new LoginInfo(user.getNimAccid(), user.getNimToken());
        }
        return null;
    }
}
