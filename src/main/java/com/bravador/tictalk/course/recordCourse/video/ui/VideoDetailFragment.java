/*
 * Shows a course's details once the activity passes the loaded response to onReceiveCourseData: it
 * binds the course, formats the price and collapses the description to introductionMaxLines lines.
 * After layout, if the text needs more lines, an arrow appears; each tap flips the arrow 180
 * degrees and animates the text view's height between its collapsed and full size over 800 ms,
 * with the arrow disabled while it turns.
 */
package com.bravador.tictalk.course.recordCourse.video.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

import com.bravador.tictalk.R;
import com.bravador.tictalk.course.recordCourse.video.model.VideoDetailResponse;
import com.bravador.tictalk.databinding.BindingForVideoDetailFragment;

public class VideoDetailFragment extends VideoBaseFragment {
    private static final String TAG = VideoDetailFragment.class.getSimpleName();

    private int introductionMaxLines = 5;
    private TurnOverAnimationListener animationListener = new TurnOverAnimationListener();

    BindingForVideoDetailFragment binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding created here is required by onReceiveCourseData, so course data can only be
        // shown after the view exists.
        binding = (BindingForVideoDetailFragment) DataBindingUtil.inflate(inflater, R.layout.fragment_video_detail, container, false);
        return binding.getRoot();
    }

    public void onReceiveCourseData(VideoDetailResponse response) {
        binding.loadingProgressBar.setVisibility(View.GONE);
        VideoDetailResponse.Data.Course courseData = response.getData().getCourse();
        binding.setCourse(courseData);
        binding.executePendingBindings();
        binding.pubDateTextView.setVisibility(View.VISIBLE);

        // The price is in cents, e.g. 1990 is shown as "19.90¥".
        binding.priceButton.setText(String.format("%.2f¥", ((float) courseData.getPrice())/100));
        binding.priceButton.setVisibility(View.VISIBLE);

        // Collapse the description to the maximum line count; the arrow appears only if the text is longer
        binding.descriptionTextView.setHeight(introductionMaxLines * binding.descriptionTextView.getLineHeight());
        // The line count is known only after layout, so it is checked in a posted runnable.
        binding.descriptionTextView.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = binding.descriptionTextView.getLineCount();
                Log.v(TAG, "The line count in description text view is " + lineCount);
                if (lineCount > introductionMaxLines) {
                    binding.pullArrow.setVisibility(View.VISIBLE);
                    binding.pullArrow.setOnClickListener(new ShowAllTextClickListener());
                }
            }
        });
    }

    @Override
    public void showSnackbarMessage(String message) {

    }

    private class ShowAllTextClickListener implements View.OnClickListener {
        int duration = 800;
        /**
         * Tracks whether the description is expanded; each tap toggles it before choosing the
         * direction.
         */
        boolean isTurnOver = false;
        @Override
        public void onClick(View view) {
            isTurnOver = !isTurnOver;
            binding.descriptionTextView.clearAnimation();
            int startHeight = binding.descriptionTextView.getHeight();
            int tempHeight;
            if (isTurnOver) {
                RotateAnimation animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setAnimationListener(animationListener);
                animation.setDuration(duration);
                animation.setFillAfter(true);
                binding.pullArrow.startAnimation(animation);

                // Height change to show every line, e.g. line height 40, 8 lines and start 200
                // give +120.
                tempHeight = binding.descriptionTextView.getLineHeight()
                        * binding.descriptionTextView.getLineCount() - startHeight;
            } else {
                RotateAnimation animation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setAnimationListener(animationListener);
                animation.setDuration(duration);
                animation.setFillAfter(true);
                binding.pullArrow.startAnimation(animation);

                // Height change back to the collapsed size, e.g. 200 - 320 = -120; startHeight is
                // read at tap time, so a tap mid-animation starts from the current height.
                tempHeight = binding.descriptionTextView.getLineHeight()
                        * introductionMaxLines - startHeight;
            }
            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    super.applyTransformation(interpolatedTime, t);

                    binding.descriptionTextView.setHeight((int) (startHeight
                            + tempHeight * interpolatedTime));
                }
            };
            animation.setDuration(duration);
            animation.setFillAfter(true);
            binding.descriptionTextView.startAnimation(animation);
        }
    }

    /**
     * Disables the arrow while it rotates so a tap cannot start an overlapping animation.
     */
    private class TurnOverAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
            binding.pullArrow.setEnabled(false);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            binding.pullArrow.setEnabled(true);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
