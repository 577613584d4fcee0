/*
 * Screen for rating a tutor after a call, opened with the callId, tutorName and tutorAvator
 * extras. The rating bar is split at 3: ratings of 3 or less show the "bad" tag buttons and
 * prompts, and higher ratings show the excellent ones. Free-text comments are edited in
 * WriteCommentActivity and returned through onActivityResult. On submit, the rounded rating and
 * the text from makeComment go to the presenter, which closes the screen on success. The back key
 * is held back so the user has to submit.
 */
package com.bravador.tictalk.session.comment.ui;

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
import com.bravador.tictalk.app.Constants;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.databinding.ActivityRateTutorBinding;
import com.bravador.tictalk.session.comment.presenter.RateTutorPresenter;
import com.bravador.tictalk.session.comment.presenter.RateTutorPresenterImpl;
import com.bravador.tictalk.session.comment.ui.view.RateTutorView;

import java.util.ArrayList;

public class RateTutorActivity extends SecondActivity implements RateTutorView{

    ActivityRateTutorBinding mBinding;
    /**
     * Ratings at or below this count as bad: 3.0 is bad, 3.5 is excellent.
     */
    private static final float  RATE_DIVIDER = 3;
    private RateTutorPresenter rateTutorPresenter;
    private int callId;
    private String tutorName,tutorAvator;
    private ArrayList<Button> excellentButtons = new ArrayList<>();
    private ArrayList<Button> badButtons = new ArrayList<>();
    /**
     * Kept in step with the rating bar by updateRateView; it chooses which tag group makeComment
     * reads.
     */
    private boolean rateBad = false;
    /**
     * Filled from WriteCommentActivity's result. It starts empty, which is also what gets sent
     * when no comment was written.
     */
    private String comment = "";
    private static final int COMMENT_REQUEST_CODE = 1001;

    @Override
    protected void onCreated() {
        rateTutorPresenter = new RateTutorPresenterImpl(this);
        callId = getIntent().getIntExtra("callId",0);
        tutorName = getIntent().getStringExtra("tutorName");
        tutorAvator = getIntent().getStringExtra("tutorAvator");
        // initButtonList reads views from mBinding and must run before setClick, which loops over
        // the lists. In the reverse order, no tag button would get a listener.
        initButtonList();
        setClick();
    }

    @Override
    public void setContentDataView(int rootViewId) {
        mBinding = DataBindingUtil.setContentView(this,rootViewId);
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
        // The presenter is detached when the screen stops, not when it is destroyed.
        rateTutorPresenter.detachView();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Removing the navigation icon leaves no toolbar way back, matching the blocked back key.
        mActionBarToolbar.setNavigationIcon(null);
        // Labels are set from the bar's starting rating, because the change listener only fires on
        // later changes.
        float rateValue = mBinding.rateBar.getRating();

        mBinding.tutorName.setText(tutorName);
        Picasso.with(this)
                .load(tutorAvator)
                .placeholder(R.drawable.user_avatar)
                .into(mBinding.tutorAvatar);
        updateRateView(rateValue);
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void setClick(){
        for(int i = 0;i<excellentButtons.size();i++){
            excellentButtons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(!v.isSelected());
                }
            });
        }

        for (int i = 0;i<badButtons.size();i++){
            badButtons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(!v.isSelected());
                }
            });
        }

        mBinding.rateBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
               updateRateView(rating);
            }
        });
        mBinding.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WriteCommentActivity.class);
                intent.putExtra("comment",comment);
                startActivityForResult(intent,COMMENT_REQUEST_CODE);
            }
        });

        mBinding.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Math.round turns the float rating into an int, for example 3.5 to 4 and 2.5 to
                // 3. rateBad still uses the unrounded value, so 3.0 sends the bad tags with a
                // score of 3.
                rateTutorPresenter.rate(callId,Math.round(mBinding.rateBar.getRating()),makeComment());
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is not passed to super, so the default back handling is skipped and only
        // the prompt is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showSnackbarMessage(getString(R.string.pls_confirm_comment));
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initButtonList(){
        excellentButtons.add(mBinding.excellentStandardPronBt);
        excellentButtons.add(mBinding.excellentPaticentBt);
        excellentButtons.add(mBinding.excellentHumousBt);

        badButtons.add(mBinding.badNonstandardPronBt);
        badButtons.add(mBinding.badBoringBt);
        badButtons.add(mBinding.badImpacientBt);
    }

    /**
     * The two tag groups are exclusive: exactly one of the layouts is visible for any rating.
     */
    private void setButtonLayout(float rateValue){
        if(rateValue<=RATE_DIVIDER){
            mBinding.excellentLayout.setVisibility(View.GONE);
            mBinding.rateBadLayout.setVisibility(View.VISIBLE);
        }else{
            mBinding.excellentLayout.setVisibility(View.VISIBLE);
            mBinding.rateBadLayout.setVisibility(View.GONE);
        }
    }

    private void setCommentText(float rateValue){
        if(rateValue<=RATE_DIVIDER){
            mBinding.commentText.setText(getString(R.string.tell_us_what_you_not_satisfied));
        }else{
            mBinding.commentText.setText(getString(R.string.write_down_your_comment));
        }
    }

    private void setRateText(float rateValue){
        if(rateValue<=RATE_DIVIDER){
            mBinding.rateText.setText(getString(R.string.bad));
        }else{
            mBinding.rateText.setText(getString(R.string.excellent));
        }
    }

    private void updateRateView(float rateValue){
        // This must run before submit because makeComment decides which tag group to read from
        // this flag.
        rateBad = (rateValue<=RATE_DIVIDER);
        setRateText(rateValue);
        setButtonLayout(rateValue);
        // Changing the rating again replaces any comment shown in commentText with the prompt; the
        // comment field itself is kept.
        setCommentText(rateValue);
    }

    private String makeComment(){
        String result = comment;
        // Tags are added only when a comment was written. With an empty comment, the result is
        // empty even if tags are selected.
        if(!comment.equals("")){
            if(rateBad){
                for(int i = 0 ; i<badButtons.size();i++){
                    if(badButtons.get(i).isSelected()){
                        // Each selected tag's text is appended directly after the comment and
                        // followed by a space. For example, comment "ok" with tags "A" and "C"
                        // selected gives "okA C ".
                        result+=badButtons.get(i).getText()+" ";
                    }
                }
            }else{
                for(int i = 0 ; i<excellentButtons.size();i++){
                    if(excellentButtons.get(i).isSelected()){
                        result+=excellentButtons.get(i).getText()+" ";
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the save result counts; with this code, WriteCommentActivity always attaches an
        // intent that holds the comment.
        if(requestCode == COMMENT_REQUEST_CODE && resultCode == Constants.RESULT_CODE_OK){
            comment = data.getStringExtra("comment");
            mBinding.commentText.setText(comment);
        }
    }
}
