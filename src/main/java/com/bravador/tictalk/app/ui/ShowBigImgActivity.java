/*
 * Reads two intent extras and loads one image into the big image view with Picasso, using the
 * local file path when it is present and the URL otherwise, then lets a tap on the showBigImg view
 * finish the screen.
 */
package com.bravador.tictalk.app.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.bravador.tictalk.R;
import com.bravador.tictalk.databinding.ActivityShowBigImgBinding;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Shows one image full screen: a local file ("feedback_url", a path) or a remote one
 * ("avatar_url"). A tap closes it.
 */
public class ShowBigImgActivity extends AppCompatActivity {
    private ActivityShowBigImgBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_show_big_img);

        String filePath = getIntent().getStringExtra("feedback_url");
        String url = getIntent().getStringExtra("avatar_url");
        // A non-null path wins even when it is empty; the URL is used only when the path extra is
        // absent, and a missing or empty URL leaves the view blank.
        if (filePath != null) {
            Picasso.with(this).load(new File(filePath)).into(mBinding.bigImage);
        } else if (!TextUtils.isEmpty(url)) {
            Picasso.with(this).load(url).into(mBinding.bigImage);
        }

        mBinding.showBigImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
