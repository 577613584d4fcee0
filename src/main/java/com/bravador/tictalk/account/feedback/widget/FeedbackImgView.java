/*
 * Draws one feedback image slot: an image that shows either a default placeholder or a picked
 * bitmap, plus a delete button. The canChoseImg flag switches between the two states;
 * setFeedbackImg only takes effect while the slot is empty and deleteImg only while it holds an
 * image. The slot also carries the picked file and the upload hash, which its owner sets and
 * clears separately from the flag.
 */
package com.bravador.tictalk.account.feedback.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bravador.tictalk.R;

import java.io.File;

public class FeedbackImgView extends RelativeLayout {
    // 反馈图片区域切换标志位，true 添加图片，显示默认图片, false 删除状态，显示选择的图片
    private Boolean canChoseImg = true;
    private ImageView feedbackImg;
    private ImageView deleteBtn;
    private View.OnClickListener clickDeleteButtonListener;
    private View.OnClickListener clickImgListener;
    private File file;
    private String imageHash;

    public FeedbackImgView(Context context) {
        this(context, null);
    }

    public FeedbackImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedbackImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the slot layout into this view, so the image and delete button are children of
        // this RelativeLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_feedback_img, this, true);
        feedbackImg = (ImageView) view.findViewById(R.id.feedback_img);
        deleteBtn = (ImageView) view.findViewById(R.id.feedback_img_delete_bt);
        setGravity(CENTER_IN_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // With an AT_MOST width the slot takes the image child's measured size instead of the full
        // spec size, so it wraps the image.
        if (widthSpecMode == MeasureSpec.AT_MOST) {
            parentWidth = feedbackImg.getMeasuredWidth();
            parentHeight = feedbackImg.getMeasuredHeight();
        }

        setMeasuredDimension(parentWidth, parentHeight);
    }

    public void setFeedbackImg(Bitmap bitmap) {
        // Ignored while an image is already shown; the slot must be emptied with deleteImg first.
        if (canChoseImg) {
            feedbackImg.setImageBitmap(bitmap);
            canChoseImg = false;
        }
        postInvalidate();
    }

    public void setClickDeleteButtonListener(View.OnClickListener listener) {
        this.clickDeleteButtonListener = listener;
        // A null listener is stored but the button keeps any listener it already had.
        if (this.clickDeleteButtonListener != null) {
            deleteBtn.setOnClickListener(clickDeleteButtonListener);
        }
    }

    public void setClickImgListener(View.OnClickListener clickImgListener) {
        this.clickImgListener = clickImgListener;
        if (this.clickImgListener != null) {
            feedbackImg.setOnClickListener(clickImgListener);
        }
    }

    public void deleteImg() {
        // Only an occupied slot goes back to the placeholder; file and imageHash are left for the
        // caller to clear.
        if (!canChoseImg) {
            feedbackImg.setImageResource(R.drawable.ic_feedback_bg);
            canChoseImg = true;
        }
        postInvalidate();
    }

    public ImageView getFeedbackImg() {
        return feedbackImg;
    }

    public ImageView getDeleteBtn() {
        return deleteBtn;
    }

    /**
     * True exactly when a picked image is showing, i.e. after setFeedbackImg and before deleteImg.
     */
    public boolean shouldShowBig() {
        return !canChoseImg;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getImageHash() {
        return imageHash;
    }

    public void setImageHash(String imageHash) {
        this.imageHash = imageHash;
    }
}
