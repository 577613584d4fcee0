package com.bravador.tictalk.app.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bravador.tictalk.R;
import com.bravador.tictalk.app.WebRouter;
import com.bravador.tictalk.databinding.ActivityBecomeTutorBinding;

/**
 * Tells how to become a tutor; the button opens the become-a-tutor page in the browser, where the
 * tutor app is downloaded.
 */
public class BecomeTutorActivity extends AppCompatActivity {
    private ActivityBecomeTutorBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_become_tutor);
        mBinding.downloadBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WebRouter.BETUTOR.getUrl())));
            }
        });
    }
}
