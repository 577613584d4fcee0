/*
 * Lets the user edit a comment and returns it to the caller as an activity result. The text
 * arrives in the "comment" extra and fills the bound edit field. The save menu item sends the
 * edited text back under the same key with Constants.RESULT_CODE_OK, then finishes.
 */
package com.bravador.tictalk.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.bravador.tictalk.R;
import com.bravador.tictalk.application.Constants;
import com.bravador.tictalk.databinding.ActivityWriteCommentBinding;

public class WriteCommentActivity extends SecondActivity{

    private ActivityWriteCommentBinding mBinding;

    @Override
    protected void onCreated() {}

    @Override
    protected void initView(Bundle savedInstanceState) {
        // mBinding is assigned only in setContentDataView, so that call must have run before the
        // edit field is filled here.
        super.initView(savedInstanceState);

        mBinding.commentEdittext.setText(getIntent().getStringExtra("comment"));
    }

    @Override
    public void setContentDataView(int layoutResID) {
        // Keeping the generated binding lets the edit field be read and written later without
        // looking up views.
        mBinding = DataBindingUtil.setContentView(this, layoutResID);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_comment;
    }

    @Override
    public void showSnackbarMessage(String message) {
    }

    @Override
    public Context getContext() {
        return WriteCommentActivity.this;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_comment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case R.id.menu_save:{
                Intent intent = new Intent();
                intent.putExtra("comment",  mBinding.commentEdittext.getText().toString());
                setResult(Constants.RESULT_CODE_OK, intent);
                finish();
                break;
            }
        }
        return true;
    }
}
