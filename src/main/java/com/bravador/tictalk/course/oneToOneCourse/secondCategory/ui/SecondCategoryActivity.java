/*
 * Hosts the lesson list for one category on a screen built on the app's SecondActivity base. It
 * reads the child categories and a category id from its launching Intent. It passes both to a
 * SecondCategoryFragment placed in the container, and shows the title extra in the action bar.
 */
package com.bravador.tictalk.course.oneToOneCourse.secondCategory.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.SecondActivity;

import java.util.ArrayList;

public class SecondCategoryActivity extends SecondActivity {
    /**
     * These Intent keys are also used as the fragment's argument keys.
     */
    public static final String KEY_FOR_CATEGORY_ID = "key_for_category_id";
    public static final String KEY_FOR_CHILD_CATEGORY = "key_for_child_category";
    public static final String KEY_FOR_TITLE = "key_for_title";

    @Override
    public void showSnackbarMessage(String message) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_second_category;
    }

    @Override
    public void setContentDataView(int layoutId) {
        setContentView(layoutId);
        Intent intent = getIntent();
        ArrayList categories = intent.getParcelableArrayListExtra(KEY_FOR_CHILD_CATEGORY);
        // A missing id extra defaults to 0.
        int categoryId = intent.getIntExtra(KEY_FOR_CATEGORY_ID, 0);
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only when the container is empty; otherwise two lists would stack.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            SecondCategoryFragment fragmentDate = SecondCategoryFragment.getInstance(categories, categoryId);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragmentDate).commit();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Runs after the base setup and shows the title extra unchanged.
        getSupportActionBar().setTitle(getIntent().getStringExtra(KEY_FOR_TITLE));
    }
}
