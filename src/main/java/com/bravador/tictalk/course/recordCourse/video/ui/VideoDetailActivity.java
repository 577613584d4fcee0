/*
 * Shows one recorded course video. onCreated reads the video id and asks the detail presenter to
 * load it; notifyChange then stores the response and sets up the player, the tab pager, the tutor
 * header and the fee. For an unpaid course with a nonzero price, the shared SeekBarListener sl
 * watches progress and, once playback passes previewTime as a share of the duration, releases the
 * player and shows a buy hint. The buy button opens a pay or deposit dialog depending on the
 * stored balance. A purchase reported through onBuyVideo restarts playback at the preview point
 * with preview checks off, and a successful recharge triggers a purchase one second later.
 */
package com.bravador.tictalk.course.recordCourse.video.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.squareup.picasso.Picasso;
import com.bravador.tictalk.R;
import com.bravador.tictalk.account.balance.ui.RechargeActivity;
import com.bravador.tictalk.base.common.DUser;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.course.recordCourse.video.VideoCallBackSimpleImpl;
import com.bravador.tictalk.course.recordCourse.video.model.VideoDetailResponse;
import com.bravador.tictalk.course.recordCourse.video.presenter.VideoDetailPresenter;
import com.bravador.tictalk.course.recordCourse.video.presenter.VideoDetailPresenterImpl;
import com.bravador.tictalk.course.recordCourse.video.ui.adapter.VideoPagerAdapter;
import com.bravador.tictalk.databinding.BindingForVideoDetailActivity;
import com.bravador.tictalk.tutor.fans.presenter.FollowPresenter;
import com.bravador.tictalk.tutor.fans.presenter.FollowPresenterImpl;
import com.bravador.tictalk.tutor.tutorDetail.ui.TutorDetailActivity;

import java.io.File;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;

public class VideoDetailActivity extends SecondActivity implements VideoDetailView {

    /**
     * Used both as the intent extra key for the id and as the query parameter name in the share
     * URL.
     */
    public static final String VIDEO_ID = "video_id";
    /**
     * Request code for RechargeActivity, matched in onActivityResult.
     */
    private static final int REQUEST_RECHARGE_CODE = 10;

    /**
     * Same value as Activity.RESULT_CANCELED, so a cancelled recharge also shows the deposit
     * failure message.
     */
    public static final int RECHARGE_RESULT_FAILURE = 0;

    private BindingForVideoDetailActivity binding;

    private VideoDetailPresenter detailPresenter;
    private FollowPresenter followPresenter;

    /**
     * Shared by both dialogs: showDialog disables the buy button, and dismissing either dialog
     * enables it again.
     */
    private DialogInterface.OnDismissListener dismissListener;
    private VideoPagerAdapter pagerAdapter;

    /**
     * Fee and balance in whole currency units, derived from cent values by dividing by 100, e.g. a
     * price of 1990 gives 19.9.
     */
    private float videoFee;
    private float balance;

    /**
     * Each dialog is built on first use and reused afterwards; the two Loaded flags below record
     * whether that has happened.
     */
    private BaseDialog payDialog;
    private BaseDialog depositDialog;

    private int videoId;
    private int tutorId;

    private VideoDetailResponse response;

    /**
     * Sampled in onStop and read in onResume, so playback is resumed only when the video was
     * playing at stop time.
     */
    private boolean isPlaying = false;
    /**
     * Makes showPreviewOverHint run once, although progress callbacks keep arriving past the
     * limit.
     */
    private boolean hasBeenShown = false;
    private boolean isPayDialogLoaded = false;
    private boolean isDepositDialogLoaded = false;
    /**
     * Set by the onPrepared callbacks; releaseVideoPlayer does its work only while this is true
     * and then resets it.
     */
    private boolean isPrepared = false;

    /**
     * Starts with preview checking off; because startPreview is tested first, the zero max is
     * never divided by.
     */
    private SeekBarListener sl = new SeekBarListener(0, 0, false);

    private String baseShareUrl = "http://m.videoshare.example/video";

    /**
     * One minute in milliseconds: the free preview limit, and also the position playback resumes
     * from after a purchase.
     */
    private int previewTime = 1000 * 60;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void onCreated() {
        // A missing extra yields id 0.
        videoId = getIntent().getIntExtra(VIDEO_ID, 0);
        dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                binding.buyNowButton.setEnabled(true);
            }
        };
        // Both presenters receive this activity as their view; the loaded detail comes back
        // through notifyChange.
        detailPresenter = new VideoDetailPresenterImpl(this);
        followPresenter = new FollowPresenterImpl(this);
        detailPresenter.getVideoDetail(videoId);
    }

    /**
     * Creates the adapter and tab wiring only on the first load; a reload after onNewIntent just
     * hands the new response to the detail fragment.
     */
    private void initTabLayout() {
        if (pagerAdapter == null) {
            pagerAdapter = new VideoPagerAdapter(getSupportFragmentManager(), this, videoId);
            binding.switchViewPager.setAdapter(pagerAdapter);
            binding.switchTabLayout.setupWithViewPager(binding.switchViewPager);
        }
        pagerAdapter.getVideoDetailFragment().onReceiveCourseData(response);
    }

    @Override
    protected void initView(Bundle saveIntanceState) {
        // tutorId stays 0 until initTeacherPart sets it from the loaded response.
        binding.teacherAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoDetailActivity.this, TutorDetailActivity.class);
                intent.putExtra("id", tutorId);
                startActivity(intent);
            }
        });
        binding.mainVideoPlayer.getVideoShareButton().setOnClickListener(shareClickListener);
    }

    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // For video id 42 this gives baseShareUrl followed by "?video_id=42".
            final String shareUrl = baseShareUrl + "?" + VIDEO_ID + "=" + videoId;
            share(shareUrl);
        }
    };

    /**
     * Fills the share sheet from the loaded course: its title, text introduction and cover, with
     * the same URL for the title link, link and site fields.
     */
    private void share(String shareUrl) {
        OnekeyShare onekeyShare = new OnekeyShare();
        onekeyShare.disableSSOWhenAuthorize();
        VideoDetailResponse.Data.Course course = response.getData().getCourse();
        String title = course.getTitle();
        String text = course.getText_introduction();
        onekeyShare.setTitle(title);
        onekeyShare.setText(text);
        onekeyShare.setTitleUrl(shareUrl);
        onekeyShare.setUrl(shareUrl);
        onekeyShare.setSiteUrl(shareUrl);
        onekeyShare.setImageUrl(course.getCover());

        onekeyShare.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Sina Weibo gets the link appended to the shared text
                String platName = platform.getName().toLowerCase();
                // Lower-casing first makes the platform name match regardless of its case.
                if (platName.equals("sinaweibo")) {
                    paramsToShare.setText(paramsToShare.getText() + shareUrl);
                }
            }
        });

        onekeyShare.show(this);
    }

    /**
     * Removing the listener and disabling the button keeps a followed tutor from being followed
     * again; the SDK check picks Context.getDrawable on API 21 and later, and the older
     * Resources.getDrawable below that.
     */
    private void setFollowButtonStateToFollowed() {
        binding.followButton.setOnClickListener(null);
        binding.followButton.setText(getString(R.string.followed));
        binding.followButton.setEnabled(false);
        if (Build.VERSION.SDK_INT >= 21) {
            binding.followButton.setBackground(getDrawable(R.drawable.bg_followed_button));
        } else {
            binding.followButton.setBackground(getResources().getDrawable(R.drawable.bg_followed_button));
        }
    }

    @Override
    public Toolbar getmActionBarToolbar() {
        return null;
    }

    @Override
    public void setContentDataView(int layoutResId) {
        // Every other method reads binding, so they all rely on this having run first.
        binding = (BindingForVideoDetailActivity) DataBindingUtil.setContentView(this, layoutResId);
    }

    /**
     * Runs on each load: sets the source and cover, configures the inline player, and installs
     * callbacks that set up the preview limit and record watch history.
     */
    private void initVideoPlayer() {
        initVideoSourceAndCover();
        binding.mainPartContainer.setVisibility(View.VISIBLE);
        binding.mainVideoPlayer.setThumbPlay(false);
        binding.mainVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先返回正常状态
                if (!StandardGSYVideoPlayer.backFromWindowFull(VideoDetailActivity.this)) {
                    finish();
                }
            }
        });

        //是否可以滑动调整
        binding.mainVideoPlayer.setNeedShowWifiTip(true);
        binding.mainVideoPlayer.setIsTouchWiget(true);

        //不需要屏幕旋转
        binding.mainVideoPlayer.setRotateViewAuto(false);
        binding.mainVideoPlayer.setShowFullAnimation(false);
        binding.mainVideoPlayer.setNeedLockFull(false);

        //设置代码横屏
        binding.mainVideoPlayer.setLockLand(true);

        binding.mainVideoPlayer.setVideoAllCallBack(new VideoCallBackSimpleImpl() {
            @Override
            public void onPrepared(String url, Object... objects) {
                isPrepared = true;
                // Preview applies only to an unpaid, nonzero-priced course. Example: duration
                // 300000 ms gives proportion 60000 / 300000 = 0.2; with a progress max of 100 the
                // hint fires at progress 20.
                if (!response.getData().getCourse().is_paid() && response.getData().getCourse().getPrice() != 0) {
                    float seekBarEndProportion = (float) previewTime
                            / binding.mainVideoPlayer.getDuration();
                    sl = new SeekBarListener(seekBarEndProportion
                            , binding.mainVideoPlayer.getProgressBar().getMax()
                            , true);

                    binding.mainVideoPlayer.getProgressBar().setOnSeekBarChangeListener(sl);
                }
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                // Each tap on the start icon asks the presenter to record a watch history entry.
                detailPresenter.createWatchHistory(videoId);
            }
        });
        binding.mainVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                GSYBaseVideoPlayer gsyBaseVideoPlayer
                        = binding.mainVideoPlayer.startWindowFullscreen(VideoDetailActivity.this, true, true);

                // The fullscreen player is a separate instance with its own progress bar and share
                // button, so both are rewired; sharing sl keeps the same preview limit in
                // fullscreen.
                gsyBaseVideoPlayer.getProgressBar().setOnSeekBarChangeListener(sl);
                if (gsyBaseVideoPlayer instanceof StandardGSYVideoPlayer) {
                    ((StandardGSYVideoPlayer) gsyBaseVideoPlayer)
                            .getVideoShareButton().setOnClickListener(shareClickListener);
                }
            }
        });
    }

    /**
     * Does nothing until a response exists. The source is set up with caching on, in the directory
     * from getVideoCacheDir, and the cover is loaded into a new ImageView used as the thumbnail.
     */
    private void initVideoSourceAndCover() {
        if (response != null) {
            binding.mainVideoPlayer.setUp(response.getData().getCourse().getMedia()
                    , true, getVideoCacheDir(), response.getData().getCourse().getTitle());

            ImageView videoCoverImage = new ImageView(this);
            videoCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Picasso.with(this).load(response.getData().getCourse().getCover()).into(videoCoverImage);
            binding.mainVideoPlayer.setThumbImageView(videoCoverImage);

            binding.mainVideoPlayer.getBackButton().setVisibility(View.VISIBLE);
        }

    }

    /**
     * Used after a purchase: reuses the same sl object with preview turned off, rewires fullscreen
     * without the limit, and makes onPrepared seek to previewTime so playback continues where the
     * preview stopped before the start button is clicked programmatically.
     */
    private void resumeVideoView() {
        initVideoSourceAndCover();
        binding.mainVideoPlayer.getProgressBar().setOnSeekBarChangeListener(sl.turnOffPreview());
        binding.mainVideoPlayer.setVisibility(View.VISIBLE);
        binding.mainVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                GSYBaseVideoPlayer gsyBaseVideoPlayer
                        = binding.mainVideoPlayer.startWindowFullscreen(VideoDetailActivity.this, true, true);

                gsyBaseVideoPlayer.getProgressBar().setOnSeekBarChangeListener(
                        sl.turnOffPreview());
            }
        });
        binding.mainVideoPlayer.setVideoAllCallBack(new VideoCallBackSimpleImpl(){
            @Override
            public void onPrepared(String url, Object... objects) {
                isPrepared = true;
                AbstractMediaPlayer mediaPlayer = GSYVideoManager.instance().getMediaPlayer();
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(previewTime);
                }
            }
        });
        binding.mainVideoPlayer.getStartButton().performClick();
    }

    private File getVideoCacheDir() {
        // Uses internal cache only when external storage is both unmounted and removable; e.g.
        // unmounted but non-removable storage still selects the external cache directory.
        return !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable() ?
                this.getCacheDir() : this.getExternalCacheDir();
    }

    @Override
    public void onBackPressed() {
        // A back press first leaves fullscreen and closes the activity only when no fullscreen
        // window was open.
        if (!StandardGSYVideoPlayer.backFromWindowFull(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        AbstractMediaPlayer mediaPlayer = GSYVideoManager.instance().getMediaPlayer();
        // A null media player counts as not playing.
        isPlaying = mediaPlayer != null && mediaPlayer.isPlaying();
        if (isPlaying) {
            binding.mainVideoPlayer.onVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isPlaying) {
            binding.mainVideoPlayer.onVideoResume();
        }
    }

    private void releaseVideoPlayer() {
        // Guarded by isPrepared so a player that never prepared, or was already released by the
        // preview hint, is not released twice.
        if (isPrepared) {
            binding.mainVideoPlayer.clearCurrentCache();

            GSYVideoPlayer.releaseAllVideos();
            GSYVideoManager.instance().releaseMediaPlayer();

            isPrepared = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Released before unbind, since the release reads the player through binding.
        releaseVideoPlayer();

        binding.unbind();
        detailPresenter.detachView();
        followPresenter.detachView();
        super.onDestroy();
    }

    private void showDialog() {
        // Stored balance is in cents. Example: 2000 gives 20.0; a fee of 19.9 opens the pay
        // dialog, a fee of 25 opens the deposit dialog, and an equal fee still counts as
        // affordable.
        balance = ((float) DUser.with(getApplicationContext()).getBalance()) / 100;
        binding.buyNowButton.setEnabled(false);
        if (Float.compare(videoFee, balance) <= 0) {
            showPayDialog();
        } else {
            showDepositDialog();
        }
    }

    /**
     * The pay dialog receives balance and fee only when first built; later calls reshow that same
     * instance.
     */
    private void showPayDialog() {
        if (isPayDialogLoaded) {
            payDialog.show();
        } else {
            payDialog = new PayDialog(this, balance, videoFee);
            payDialog.setOnDismissListener(dismissListener);
            payDialog.show();
            isPayDialogLoaded = true;
        }
    }

    /**
     * Like showPayDialog, the deposit dialog keeps the balance it was first built with.
     */
    private void showDepositDialog() {
        if (isDepositDialogLoaded) {
            depositDialog.show();
        } else {
            depositDialog = new DepositDialog(this, balance);
            depositDialog.setOnDismissListener(dismissListener);
            depositDialog.show();
            isDepositDialogLoaded = true;
        }
    }

    /*deposit for the video*/
    void goToDeposit() {
        // The fee is rounded up to whole units, e.g. 19.1 is sent as 20.
        Intent intent = new Intent(this, RechargeActivity.class);
        intent.putExtra("whether_come_from_video_detail_activity", true);
        intent.putExtra("video_fee", (int) Math.ceil(videoFee));
        startActivityForResult(intent, REQUEST_RECHARGE_CODE);
    }

    /*pay for the video*/
    void goToPay() {
        // The purchase result arrives through onBuyVideo.
        detailPresenter.buyVideo(videoId);
    }

    @Override
    public void showSnackbarMessage(String message) {
        Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void notifyChange(VideoDetailResponse response) {
        // The response is stored first because initVideoPlayer, initTabLayout and initTeacherPart
        // all read it.
        this.response = response;
        initVideoPlayer();
        videoFee = ((float) response.getData().getCourse().getPrice()) / 100;
        initTabLayout();
        initTeacherPart();
        showContent(false);
    }

    private void initTeacherPart() {
        VideoDetailResponse.Data.Tutor tutor = response.getData().getTutor();
        // Loads the avatar and name and stores tutorId for the avatar click; the follow button is
        // wired only when the tutor is not yet followed.
        Picasso.with(this).load(tutor.getAvatar()).into(binding.teacherAvatar);
        binding.teacherNameTextView.setText(tutor.getName());
        tutorId = tutor.getId();
        if (tutor.isIs_followed()) {
            setFollowButtonStateToFollowed();
        } else {
            binding.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    followPresenter.follow(tutorId);
                }
            });
        }
    }

    @Override
    public void showContent(boolean isFailure) {
        // On failure the spinner and text are hidden but the loading part stays in place, with a
        // snackbar explaining the failure.
        if (isFailure) {
            binding.loadingProgressBar.setVisibility(View.GONE);
            binding.loadingTextView.setVisibility(View.GONE);
            showSnackbarMessage(getString(R.string.loading_failure));
        } else {
            binding.loadingPart.setVisibility(View.GONE);
            binding.mainPartContainer.setVisibility(View.VISIBLE);
            binding.switchViewPager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBuyVideo(boolean isSuccess) {
        if (isSuccess) {
            showSnackbarMessage(getString(R.string.bought_successfully));
            resumeVideoView();
            binding.hintPreviewOverPart.setVisibility(View.GONE);

            DUser dUser = DUser.with(getApplicationContext());
            // Updates the locally stored balance in cents, e.g. a fee of 19.9 subtracts 1990.
            dUser.setBalance(dUser.getBalance() - (int) (videoFee * 100));
        } else {
            showSnackbarMessage(getString(R.string.bought_failure));
        }
    }

    @Override
    public void onFollow(boolean isFailure) {
        // The flag means failure, so false is the success case; a failure re-enables the button
        // for another try.
        if (!isFailure) {
            setFollowButtonStateToFollowed();
        } else {
            binding.followButton.setEnabled(true);
        }
    }

    @Override
    public void onUnFollow(boolean isFailure) {

    }

    private void showPreviewOverHint() {
        if (!hasBeenShown) {
            hasBeenShown = true;
            releaseVideoPlayer();
            // Leaves fullscreen first so the hint is visible in the normal layout; INVISIBLE keeps
            // the player's space in the layout.
            if (binding.mainVideoPlayer.isIfCurrentIsFullscreen()) {
                StandardGSYVideoPlayer.backFromWindowFull(this);
            }

            binding.mainVideoPlayer.setVisibility(View.INVISIBLE);

            binding.hintPreviewOverPart.setVisibility(View.VISIBLE);
            // The label is formatted with the fee in whole units.
            binding.buyNowButton.setText(String.format(getResources().getString(R.string.buy_right_now), videoFee));
            binding.buyNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog();
                }
            });
            binding.videoBuyBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RECHARGE_CODE) {
            if (resultCode == RESULT_OK) {
                showSnackbarMessage(getString(R.string.deposit_success));
                // The button stays disabled while the purchase is started one second after the
                // successful recharge.
                binding.buyNowButton.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goToPay();
                    }
                }, 1000);
            } else if (resultCode == RECHARGE_RESULT_FAILURE) {
                showSnackbarMessage(getString(R.string.deposit_failure));
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int tempId = intent.getIntExtra(VIDEO_ID, 0);
        // Reloads only when the new intent carries a different id; the same id leaves the current
        // state untouched.
        if (tempId != videoId) {
            videoId = tempId;
            clearState();
            detailPresenter.getVideoDetail(videoId);
        }
    }

    /**
     * Releases the player and puts the screen back into its loading state; it needs pagerAdapter,
     * which initTabLayout creates on the first load.
     */
    private void clearState() {
        releaseVideoPlayer();
        binding.mainPartContainer.setVisibility(View.GONE);
        binding.switchViewPager.setVisibility(View.GONE);
        binding.loadingPart.setVisibility(View.VISIBLE);
        pagerAdapter.getVideoCommentsFragment().resetVideoId(videoId);
    }

    /**
     * Enforces the preview limit on a player's progress bar and performs the seek the user asks
     * for by dragging.
     */
    private class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        float proportion;
        int max;
        boolean startPreview;
        boolean isPreviewEnd = false;

        SeekBarListener(float proportion, int max, boolean startPreview) {
            this.proportion = proportion;
            this.max = max;
            this.startPreview = startPreview;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Example: progress 20 of max 100 gives 0.2, which reaches a proportion of 0.2 and
            // ends the preview.
            if (startPreview && Float.compare((float) progress / max, proportion) >= 0) {
                showPreviewOverHint();
                // Once set, drag releases no longer seek, because the player has been released.
                isPreviewEnd = true;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (!isPreviewEnd && GSYVideoManager.instance().getMediaPlayer() != null) {
                // Treats progress as a percentage, e.g. progress 50 on a 300000 ms video seeks to
                // 150000 ms.
                int targetTime = (seekBar.getProgress() * binding.mainVideoPlayer.getDuration()) / 100;
                GSYVideoManager.instance().getMediaPlayer().seekTo(targetTime);
            }
        }

        /**
         * Changes and returns this same instance, so every progress bar already holding sl stops
         * enforcing the limit too.
         */
        public SeekBarListener turnOffPreview() {
            startPreview = false;
            isPreviewEnd = false;
            return this;
        }
    }
}
