/*
 * Builds the invitation URL once from Constants.GETLUCK_URL plus the invite code. It loads that
 * URL in the WebView, with JavaScript on and a progress bar, and then opens the share sheet for
 * the same URL straight away. In the share, the student's name becomes the title, the avatar
 * address the image, and a fixed string the text.
 */
package com.bravador.tictalk.app.share;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravador.tictalk.R;
import com.bravador.tictalk.app.Constants;
import com.bravador.tictalk.databinding.ActivityShareBinding;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * Invite friends: shows the invitation page for the student's invitation code and offers to
 * share it. Extras: "name" and "avatar" of the student, "inviteCode".
 */
public class ShareActivity extends AppCompatActivity {
    private ActivityShareBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_share);
        // A missing inviteCode extra is null, and string concatenation turns it into the text
        // "null" at the end of the URL.
        String shareUrl = Constants.GETLUCK_URL + getIntent().getStringExtra("inviteCode");

        mBinding.shareWebview.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page rather than in the browser.
        mBinding.shareWebview.setWebViewClient(new WebViewClient());
        mBinding.shareWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mBinding.progressbar.setProgress(newProgress);
                // The bar stays shown below 100; for example, 40 keeps it visible and 100 hides
                // it.
                mBinding.progressbar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        mBinding.shareWebview.loadUrl(shareUrl);

        // The share sheet opens right after loading starts, without waiting for the page to
        // finish.
        share(shareUrl);
    }

    private void share(String shareUrl) {
        OnekeyShare onekeyShare = new OnekeyShare();
        onekeyShare.setTitle(getIntent().getStringExtra("name"));
        onekeyShare.setText(getString(R.string.invite_friends_red_packet));
        // The same URL goes in as both the title link and the content link.
        onekeyShare.setTitleUrl(shareUrl);
        onekeyShare.setUrl(shareUrl);
        onekeyShare.setImageUrl(getIntent().getStringExtra("avatar"));
        onekeyShare.show(this);
    }
}
