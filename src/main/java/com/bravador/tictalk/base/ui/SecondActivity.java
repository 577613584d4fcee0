package com.bravador.tictalk.base.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.bravador.tictalk.R;

/**
 * Template for the app's screens: the layout comes from getLayoutId and is set by
 * setContentDataView, then onCreated reads the intent and starts the presenters, and initView
 * sets up the views. The layout's toolbar_actionbar, if there is one, becomes the action bar with
 * a back arrow that closes the screen.
 */
public abstract class SecondActivity extends AppCompatActivity implements LoadingView {

    protected Toolbar mActionBarToolbar;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentDataView(getLayoutId());
        // onCreated runs first, so initView can use what it read from the intent.
        onCreated();
        initView(savedInstanceState);
    }

    protected abstract int getLayoutId();

    public abstract void setContentDataView(int layoutResId);

    protected void onCreated() {

    }

    protected void initView(Bundle savedInstanceState) {
        mActionBarToolbar = getmActionBarToolbar();
        if (mActionBarToolbar != null) {
            setSupportActionBar(mActionBarToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Set after setSupportActionBar, which installs its own listener. Subclasses may
            // replace it.
            mActionBarToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Null when the layout has no toolbar_actionbar; a screen without a toolbar may also return
     * null here.
     */
    public Toolbar getmActionBarToolbar() {
        if (mActionBarToolbar == null) {
            mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        }
        return mActionBarToolbar;
    }

    @Override
    public void showLoading(String title, String content) {
        showContent();
        progressDialog = ProgressDialog.show(this, title, content, true);
    }

    @Override
    public void showContent() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
