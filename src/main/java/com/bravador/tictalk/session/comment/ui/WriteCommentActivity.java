/*
 * Edits the rating comment. The text box is prefilled from the "comment" extra, and the save menu
 * item returns the edited text under the same key with Constants.RESULT_CODE_OK before closing.
 * Leaving any other way returns no result, so RateTutorActivity keeps its previous comment.
 */
package com.bravador.tictalk.session.comment.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.bravador.tictalk.R;
import com.bravador.tictalk.app.Constants;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.databinding.ActivityWriteCommentBinding;

public class WriteCommentActivity extends SecondActivity {

    private  ActivityWriteCommentBinding mBinding;

    @Override
    protected void onCreated() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Prefills with the text already entered, so reopening the editor continues from the last
        // saved comment.
        mBinding.commentEdittext.setText(getIntent().getStringExtra("comment"));
    }

    @Override
    public void setContentDataView(int rootViewId) {
        mBinding = DataBindingUtil.setContentView(this,rootViewId);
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
        return this;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_save_comment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only menu_save has an action, but every item is reported as handled by returning true.
        switch (item.getItemId()){
            case R.id.menu_save:
                Intent intent = new Intent();
                intent.putExtra("comment",mBinding.commentEdittext.getText().toString());
                // RateTutorActivity accepts the text only with this result code and its own
                // request code.
                setResult(Constants.RESULT_CODE_OK,intent);
                finish();
                break;
        }
        return true;
    }
}
