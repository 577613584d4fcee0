/*
 * Rating screen for a finished call. It reads callId, tutorName and tutorAvator from the intent,
 * shows the tutor and a rating bar, and swaps between "bad" and "excellent" tag buttons, texts and
 * prompts around a threshold of 3. Tag buttons toggle a selected state. The comment layout opens
 * WriteCommentActivity, whose result becomes the free-text comment. Submitting sends callId, the
 * rounded rating and makeComment's text to the presenter. onCreated already reads mBinding, so
 * setContentDataView must have run first, and initView relies on the tutor fields that onCreated
 * set.
 */
package com.bravador.tictalk.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import com.squareup.picasso.Picasso;
import com.bravador.tictalk.R;
import com.bravador.tictalk.application.Constants;
import com.bravador.tictalk.databinding.ActivityRateTutorBinding;
import com.bravador.tictalk.presenter.RateTutorPresenter;
import com.bravador.tictalk.presenter.RateTutorPresenterImpl;
import com.bravador.tictalk.view.view.RateTutorView;

import java.util.ArrayList;

public class RateTutorActivity extends SecondActivity implements RateTutorView {
    /**
     * Request code for WriteCommentActivity; only a result with Constants.RESULT_CODE_OK is taken.
     */
    private static final int COMMENT_REQUEST_CODE = 1001;
    /**
     * Ratings at or below this count as bad, so 3.0 is bad and 3.5 is excellent.
     */
    private static final float RATE_DIVIDER = 3;
    ActivityRateTutorBinding mBinding;
    RateTutorPresenter rateTutorPresenter;
    /**
     * Stays 0 when the intent has no "callId" extra.
     */
    int callId;

    @Override
    protected void onCreated() {
        rateTutorPresenter = new RateTutorPresenterImpl(this);
        callId = getIntent().getIntExtra("callId", 0);
        tutorName = getIntent().getStringExtra("tutorName");
        tutorAvator = getIntent().getStringExtra("tutorAvator");
        // The lists must be filled before setClick, which loops over them to attach the toggle
        // listeners.
        initButtonList();
        setClick();
    }

    @Override
    public void setContentDataView(int layoutResId) {
        mBinding = DataBindingUtil.setContentView(this, layoutResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rate_tutor;
    }

    @Override
    public void showSnackbarMessage(String message) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The presenter is detached in onStop, not in onDestroy.
        rateTutorPresenter.detachView();
    }

    private String tutorName;
    private String tutorAvator;
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // 取消actionbar的返回键
        mActionBarToolbar.setNavigationIcon(null);
        // The bar's starting value sets the texts and layouts before the user makes any change.
        float ratingFloat = mBinding.rateBar.getRating();
        mBinding.tutorName.setText(tutorName);
        // The placeholder avatar shows until Picasso has loaded the tutor's image.
        Picasso.with(this).load(tutorAvator).placeholder(R.drawable.user_avatar).into(mBinding.tutorAvatar);
        updateRateView(ratingFloat);

    }

    @Override
    public Context getContext() {
        return this;
    }

    private ArrayList<Button> excellentButtons = new ArrayList<>();
    private ArrayList<Button> badButtons = new ArrayList<>();
    public void setClick(){

        // Each tap flips the button's selected state; makeComment later collects the selected
        // ones.
        for (int i=0; i<excellentButtons.size(); i++){
            excellentButtons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.setSelected(!view.isSelected());
                }
            });
        }

        for (int i=0; i<badButtons.size(); i++){
            badButtons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.setSelected(!view.isSelected());
                }
            });
        }

        mBinding.rateBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // This runs on every rating change, whether or not the user made it, and the new
                // value decides which group is shown.
                updateRateView(rating);
            }
        });

        mBinding.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =  new Intent(getContext(), WriteCommentActivity.class);
                // The current comment goes to the editor, so the user continues from the text
                // already written.
                intent.putExtra("comment", comment);
                startActivityForResult(intent,COMMENT_REQUEST_CODE );
            }
        });
        mBinding.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Math.round turns half-stars upward, so 3.5 is sent as 4 and 2.5 as 3. The bad or
                // excellent choice still uses the unrounded value.
                rateTutorPresenter.rate(callId, Math.round(mBinding.rateBar.getRating()), makeComment());
            }
        });

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showSnackbarMessage(getString(R.string.pls_confirm_comment));
                // Back returns false without calling super, so the screen does not close; the user
                // has to submit a rating to leave.
                result = false;
                break;
            default:
                result = super.onKeyDown(keyCode, event);

        }
        return result;
    }

    private void initButtonList(){
        // The list order is the order in which selected tag texts are appended in makeComment.
        excellentButtons.add(mBinding.excellentStandardPronBt);
        excellentButtons.add(mBinding.excellentPaticentBt);
        excellentButtons.add(mBinding.excellentHumousBt);
        badButtons.add(mBinding.badNonstandardPronBt);
        badButtons.add(mBinding.badBoringBt);
        badButtons.add(mBinding.badImpacientBt);
    }

    private void setButtonLayout(float ratingFloat){
        // The same threshold is used in setCommentText, setRateText and updateRateView, so the
        // layout, prompt and tag group always switch together.
        if (ratingFloat <=RATE_DIVIDER){
            mBinding.excellentLayout.setVisibility(View.GONE);
            mBinding.rateBadLayout.setVisibility(View.VISIBLE);
        }else {
            mBinding.excellentLayout.setVisibility(View.VISIBLE);
            mBinding.rateBadLayout.setVisibility(View.GONE);
        }
    }

    private void setCommentText(float ratingFloat){
        if (ratingFloat <=RATE_DIVIDER){
            mBinding.commentText.setText(getString(R.string.tell_us_what_you_not_satisfied));
        }else {
            mBinding.commentText.setText(getString(R.string.write_down_your_comment));
        }
    }

    private void setRateText(float ratingFloat){
        if (ratingFloat <=RATE_DIVIDER){
            mBinding.rateText.setText(getString(R.string.bad));
        }else {
            mBinding.rateText.setText(getString(R.string.excellent));
        }
    }
    private boolean rateBad = false;
    final void updateRateView(float ratingFloat){
        // The literal 3 matches RATE_DIVIDER, which keeps makeComment reading the same group that
        // setButtonLayout shows.
        rateBad = ratingFloat<=3;
        setRateText(ratingFloat);
        setButtonLayout(ratingFloat);
        setCommentText(ratingFloat);
    }
    /**
     * Starts empty and is replaced by the text WriteCommentActivity returns.
     */
    String comment = "";
    /**
     * Starts from the free comment and appends each selected tag's text plus a space, from the
     * visible group only. Selections left in the hidden group are ignored. For example, comment
     * "Nice" with tags A and B selected gives "NiceA B ", with no separator after the comment.
     */
    final String makeComment(){
        String result = comment;
        if (rateBad){
            for (int i=0; i<badButtons.size(); i++){
                if (badButtons.get(i).isSelected()){
                    result += badButtons.get(i).getText() + " ";
                }
            }

        }else {
            for (int i=0; i<excellentButtons.size(); i++){
                if (excellentButtons.get(i).isSelected()){
                    result += excellentButtons.get(i).getText() + " ";
                }
            }
        }
        return result;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == COMMENT_REQUEST_CODE && resultCode == Constants.RESULT_CODE_OK){
            // The prompt is replaced by the returned comment, but a later rating change sets the
            // prompt again; the comment field itself is kept.
            comment = data.getStringExtra("comment");
            mBinding.commentText.setText(comment);
        }
    }

}
