/*
 * Shows a fixed version label and two rows that each open DisplayWebviewActivity. Each row passes
 * a page address under the "url" extra and a title string resource id under "toolbarTitle", the
 * keys that DisplayWebviewActivity reads. The layout is inflated through data binding in
 * setContentDataView, and initView depends on the binding stored there.
 */
package com.bravador.tictalk.app.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.databinding.ActivityAboutUsBinding;

/**
 * 关于我们Activity.
 */
public class AboutUsActivity extends SecondActivity {
    /**
     * Assigned only in setContentDataView and null until then, so initView can run only after that
     * call.
     */
    private ActivityAboutUsBinding mBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreated() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // 初始版本号
        mBinding.versionName.setText("1.0.0");

        // 点击官方网站.
        mBinding.officailWebLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), DisplayWebviewActivity.class);
                intent.putExtra("url", getOffcialWebUrl());
                // This is a resource id, not text: DisplayWebviewActivity reads it with
                // getIntExtra, so a String put here would make it fall back to its default title.
                intent.putExtra("toolbarTitle", R.string.offical_web);
                startActivity(intent);
            }
        });

        // 点击TicTalk使用规则.
        mBinding.useRuleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), DisplayWebviewActivity.class);
                intent.putExtra("url", getAgreementUrl());
                intent.putExtra("toolbarTitle", R.string.user_rule);
                startActivity(intent);
            }
        });
    }

    @Override
    public void setContentDataView(int layoutResId) {
        mBinding = DataBindingUtil.setContentView(this, layoutResId);
    }

    @Override
    public void showSnackbarMessage(String message) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Returns a constant address used by the "use rules" click handler above; the getter below
     * does the same for the official-site row.
     */
    final String getAgreementUrl(){
        return "http://companysite.example/site/mobile/agreement.html";
    }

    final String getOffcialWebUrl(){
        return "http://www.companysite.example/";
    }
}
