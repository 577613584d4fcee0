/*
 * Displays one web page in a data-bound WebView, taking the address and toolbar title from the
 * launching Intent when onCreated runs. The KEY_ constants are page-name fragments for callers to
 * build addresses from; nothing in this class reads them.
 */
package com.bravador.tictalk.app.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.databinding.ActivityDisplayWebviewBinding;

public class DisplayWebviewActivity extends SecondActivity {
    private ActivityDisplayWebviewBinding mBinding;

    public static final String KEY_AGREEMENT = "agreement.html";    // 用户协议
    /**
     * Ends with "?" so a query string can be appended directly.
     */
    public static final String KEY_GET_LUCK = "getluck.html?";
    public static final String KEY_ABOUT = "about.html";            // 关于我们.
    public static final String KEY_HELP = "help.html";              // 帮助中心.
    public static final String KEY_BETUTOR = "betutor.html";        // 成为老师.

    @Override
    protected int getLayoutId() {
        return R.layout.activity_display_webview;
    }

    @Override
    protected void onCreated() {
        // The address comes from the caller's "url" extra, the title from its "toolbarTitle"
        // string resource.
        setTitle(getIntent().getIntExtra("toolbarTitle", R.string.app_name));
        // Null when the caller set no "url" extra; the value is handed to loadUrl as is.
        String url = getIntent().getStringExtra("url");
        initWebView(url);
    }

    @Override
    public void setContentDataView(int layoutResId) {
        mBinding = DataBindingUtil.setContentView(this, layoutResId);
    }

    private void initWebView(String url){
        // JavaScript is switched on before loadUrl so that scripts on the first loaded page can
        // run.
        mBinding.displayWebview.getSettings().setJavaScriptEnabled(true);
        mBinding.displayWebview.loadUrl(url);
    }

    @Override
    public void showSnackbarMessage(String message) {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
