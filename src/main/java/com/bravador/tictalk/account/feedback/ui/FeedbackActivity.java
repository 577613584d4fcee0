/*
 * Runs the feedback screen: four image slots that fill in order, a text box and a confirm button.
 * Tapping an empty slot opens the system image picker with the slot index as request code;
 * onActivityResult puts the picked bitmap and file in that slot, asks the presenter to upload the
 * file and advances imgPos. The presenter later stores each upload's hash back on the slot through
 * setImgHash. imgPos is shared state: it counts filled slots and drives which slots and delete
 * buttons handleImg shows. On confirm, the hashes of filled slots are joined and sent with the
 * text.
 */
package com.bravador.tictalk.account.feedback.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;
import com.bravador.tictalk.R;
import com.bravador.tictalk.account.feedback.presenter.FeedbackPresenter;
import com.bravador.tictalk.account.feedback.presenter.FeedbackPresenterImpl;
import com.bravador.tictalk.account.feedback.widget.FeedbackImgView;
import com.bravador.tictalk.app.ui.ShowBigImgActivity;
import com.bravador.tictalk.base.common.ImageUtils;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.databinding.ActivityFeedbackBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends SecondActivity implements FeedbackView {
    private ActivityFeedbackBinding mBinding;
    private FeedbackPresenter mPresenter;
    /**
     * Number of filled slots, from 0 to 4; also the index of the next empty slot while it is below
     * 4.
     */
    private int imgPos = 0;
    /**
     * Rebuilt on every confirm tap from the slots' hashes, so it never holds stale entries.
     */
    private List<String> imgHashList = new ArrayList<>();
    private Activity activity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new FeedbackPresenterImpl(this);
        mPresenter.getPolicy(1);
        activity = this;
        // setClick reads mBinding, so the binding must already exist when this runs.
        setClick();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Builds exactly four slots and adds them at indices 0 to 3; every other method finds a
        // slot by that child index.
        for ( int i = 0; i < 4; i++) {
            final FeedbackImgView feedbackImgView = new FeedbackImgView(this);
            feedbackImgView.getFeedbackImg().setImageResource(R.drawable.ic_feedback_bg);
            feedbackImgView.setClickDeleteButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    feedbackImgView.deleteImg();
                    // The delete button is only visible on the last filled slot, so
                    // handlePos(false) clearing slot imgPos - 1 clears this same slot.
                    handlePos(false);
                }
            });
            final int pos = i;
            feedbackImgView.setClickImgListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A slot holding a picked image opens it full size; an empty slot starts the
                    // picker for its own index.
                    if (feedbackImgView.shouldShowBig()) {
                        if (feedbackImgView.getFile() != null) {
                            Intent intent = new Intent(getContext(), ShowBigImgActivity.class);
                            intent.putExtra("feedback_url", feedbackImgView.getFile().getAbsolutePath());
                            startActivity(intent);
                            activity.overridePendingTransition(R.anim.big_img_in, R.anim.big_img_out);

                        }
                    } else {
                        gallery(pos);
                    }
                }
            });
            mBinding.feedbackImgLayout.addView(feedbackImgView, i);
        }
        for (int i = 0; i < 4; i++) {
            FeedbackImgView view = (FeedbackImgView) mBinding.feedbackImgLayout.getChildAt(i);
            FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams) view.getLayoutParams();
            params.flexGrow = 1.0f;
            view.setLayoutParams(params);
            view.setVisibility(View.INVISIBLE);
            view.getDeleteBtn().setVisibility(View.INVISIBLE);
        }
        // Starts with imgPos 0, so only slot 0 is shown, with no delete button.
        handleImg(imgPos);
    }

    /**
     * Hides all slots, then shows slots 0 to pos (capped at 3) with a delete button only on slot
     * pos - 1; for example pos 2 shows slots 0, 1 and 2 with delete on slot 1, and pos 4 shows all
     * four with delete on slot 3.
     */
    private void handleImg(int pos) {
        for (int i = 0; i < 4; i++) {
            FeedbackImgView imgView = ((FeedbackImgView) mBinding.feedbackImgLayout.getChildAt(i));
            imgView.setVisibility(View.INVISIBLE);
            imgView.getDeleteBtn().setVisibility(View.INVISIBLE);
        }
        for (int i = 0; i < pos + 1; i++) {
            if (i < 4) {
                FeedbackImgView imgView = ((FeedbackImgView) mBinding.feedbackImgLayout.getChildAt(i));
                imgView.setVisibility(View.VISIBLE);
                imgView.getDeleteBtn().setVisibility(View.INVISIBLE);
                if ((pos - 1) >= 0 && i == (pos - 1)) {
                    ((FeedbackImgView) mBinding.feedbackImgLayout.getChildAt(pos - 1))
                            .getDeleteBtn().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Adding stops at 4; removing steps imgPos back and drops the file and hash of the slot it now
     * points to, so confirm no longer sends that hash.
     */
    private void handlePos(boolean add) {
        if (add) {
            if (imgPos != 4) {
                imgPos++;
            }
        } else {
            imgPos--;
            FeedbackImgView view = (FeedbackImgView) mBinding.feedbackImgLayout.getChildAt(imgPos);
            view.setFile(null);
            view.setImageHash(null);
        }
        handleImg(imgPos);
        // Shows the count as, for example, "2/4".
        mBinding.imgNumber.setText(imgPos + "/" + 4);
    }

    private void gallery(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*"); //相片类型
        // The slot index is the request code, which onActivityResult uses to find the slot to
        // fill.
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 0 to 3 come from gallery, so other results fall through to the
        // superclass untouched.
        if (isValidRequestCode(requestCode) && data != null) {
            String path = ImageUtils.getRealFilePath(getApplicationContext(), data.getData());
            File file = new File(path);
            Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath());
            FeedbackImgView feedbackImgView = (FeedbackImgView) mBinding.feedbackImgLayout.getChildAt(requestCode);
            // Scales the picked bitmap to a 75 square for the slot thumbnail; the full file is
            // kept for the upload and the big view.
            feedbackImgView.setFeedbackImg(ImageUtils.centerSquareScaleBitmap(bm, 75));
            feedbackImgView.setFile(file);
            // The hash arrives later through setImgHash for the same slot index.
            mPresenter.uploadFeedbackImg(file, requestCode);
            handlePos(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private boolean isValidRequestCode(int requestCode) {
        return requestCode >=0 && requestCode <= 3;
    }

    private void setClick() {
        mBinding.feedbackConfirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackImgView imgView;
                imgHashList.clear();
                for (int i = 0; i < 4; i++) {
                    imgView = (FeedbackImgView)mBinding.feedbackImgLayout.getChildAt(i);
                    if (imgView.getImageHash() != null) {
                        imgHashList.add(imgView.getImageHash());
                    }
                }
                // Stays null when no slot has a hash; otherwise hashes join in slot order, e.g.
                // "a,b,c".
                String s = null;
                if (imgHashList.size() > 0) {
                    s = imgHashList.get(0);
                    for (int i = 1; i < imgHashList.size(); i++) {
                        s +=  "," + imgHashList.get(i);
                    }
                }
                String text = mBinding.feedbackEd.getText().toString().trim();
                // Trimmed text must be 1 to 500 characters, otherwise nothing is sent and a
                // message is shown.
                if (text.length() > 0 && text.length() <= 500) {
                    mPresenter.confirmFeedback(text, s);
                } else {
                    showSnackbarMessage(getString(R.string.feedback_text_length_invalid));
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void setContentDataView(int id) {
        // The id argument is not used; the binding is always made from activity_feedback, the same
        // layout getLayoutId returns.
        mBinding = (ActivityFeedbackBinding) DataBindingUtil.setContentView(this, R.layout.activity_feedback);
    }

    @Override
    public void showSnackbarMessage(String message) {
        Snackbar.make(mBinding.getRoot(), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setImgHash(String hash, int pos) {
        ((FeedbackImgView)mBinding.feedbackImgLayout.getChildAt(pos)).setImageHash(hash);
    }
}
