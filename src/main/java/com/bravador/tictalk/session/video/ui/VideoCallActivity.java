/*
 * Shows a video call screen and drives it from two sources: the launch intent and session status
 * events from the event bus. On creation it registers for events, builds a VideoCallPresenterImpl
 * bound to itself and reads the intent. It then either starts an outgoing call and SessionService,
 * or rebuilds the screen for a call already under way (start type 1 keeps video, type 2 shows the
 * audio layout). Status events move the layout between waiting, talking and audio-only, attach
 * local and remote render views, or close the screen. The two bottom buttons switch the camera and
 * request audio until isTransformed is set, then toggle speaker and mute.
 */
package com.bravador.tictalk.session.video.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NotificationCompat;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoRender;
import com.squareup.picasso.Picasso;
import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.databinding.ActivityVideoCallBinding;
import com.bravador.tictalk.session.SessionHelper;
import com.bravador.tictalk.session.SessionService;
import com.bravador.tictalk.session.audio.event.SessionLayoutToBgEvent;
import com.bravador.tictalk.session.audio.event.SessionStatusEvent;
import com.bravador.tictalk.session.audio.model.CallInitialData;
import com.bravador.tictalk.session.video.presenter.VideoCallPresenter;
import com.bravador.tictalk.session.video.presenter.VideoCallPresenterImpl;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class VideoCallActivity extends SecondActivity implements VideoCallView {

    /**
     * Values for the "source" extra read in parseSource; any other value, including the -1
     * default, leaves the screen untouched.
     */
    public static final int FIRST_START = 1;
    public static final int TRANSFORMED_TO_AUDIO = 2;
    /**
     * Status codes given to updateSessionView: DEPLOY makes the two bottom buttons unclickable and
     * TALKING makes them clickable again.
     */
    public static final int SESSION_STATUS_DEPLOY = 435;
    public static final int SESSION_STATUS_TALKING = 675;
    private VideoCallPresenter mPresenter;
    private ActivityVideoCallBinding mBinding;
    /**
     * Render views created by setMeCanvas and setTutorCanvas. They stay null until those run, and
     * are removed from their containers when switching to audio or leaving through a zoom button.
     */
    private SurfaceView meView;
    private SurfaceView tutorView;
    /**
     * Set true only by setTransformedView and never reset in this class; it decides what the
     * transform and switch buttons do.
     */
    public boolean isTransformed = false;

    @Override
    protected void onCreated() {
        // This registration pairs with the unregister in onDestroy, and the presenter must exist
        // before parseSource, which calls it.
        EventBus.getDefault().register(this);
        mPresenter = new VideoCallPresenterImpl(this);
        // parseSource writes to mBinding, so setContentDataView must already have run.
        parseSource();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_call;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void setContentDataView(int layoutId) {
        // The binding is created here, and the click listeners are attached as soon as it exists.
        mBinding = DataBindingUtil.setContentView(this, layoutId);
        setClicks();
    }

    @Override
    public void showSnackbarMessage(String content) {
        Snackbar.make(mBinding.rootView, content, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops status events from reaching the views of a destroyed screen.
        EventBus.getDefault().unregister(this);
        mPresenter.detachView();
    }

    /**
     * Runs on the main thread because the branches that act on the screen touch views.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void sessionStatusChange(SessionStatusEvent event) {
        switch (event.getStatus()) {
            // Starts the talking layout with the fade-in, which first disables the buttons and
            // asks the presenter for the call info.
            case 0:
                startSession(true);
                break;
            case 1:
                // On each such event, refreshes the state label and the elapsed time text from
                // SessionHelper.
                mBinding.videoState.setText(R.string.talking);
                mBinding.videoTime.setText(SessionHelper.getInstance().getSessionDurationStr());
                break;
            case 5:
                switchVideoToAudio();
                break;
            case 2:
                // These exit codes report a missed call, stamped with the current time in epoch
                // seconds. Codes 23 and 24 hang up with their own message. With any exit code the screen
                // finishes.
                if (event.getExitCode() == 19
                        || event.getExitCode() == 3
                        || event.getExitCode() == 6
                        || event.getExitCode() == 5) {
                    mPresenter.missCall(SessionHelper.getInstance().getData().getAccount(), (int) (System.currentTimeMillis() / 1000));
                }

                if (event.getExitCode() == 23) {
                    mPresenter.hangUpForNoBalance();
                }
                if (event.getExitCode() == 24) {
                    mPresenter.hangUpForNoEnoughTime();
                }
                finish();
                break;
            case 3:
                // Attaches the local camera render in the top-right corner.
                setMeCanvas();
                break;
            case 4:
                // Attaches the full-size remote render for the account stored in SessionHelper's
                // call data.
                setTutorCanvas(SessionHelper.getInstance().getData().getAccount());
                break;
            default:
                break;
        }
    }

    /**
     * Starts this screen with the call data and start parameters that parseSource reads back.
     * Adding the two flags equals OR-ing them because they are distinct bits. NEW_TASK lets a
     * non-Activity context start the screen, and SINGLE_TOP reuses an instance already on top.
     */
    public static void launch(Context context, CallInitialData data, int source, int type, int bundleId) {
        Intent intent = new Intent(context, VideoCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP + Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_CALL_DATA", data);
        intent.putExtra("KEY_IN_CALLING", true);
        intent.putExtra("source", source);
        intent.putExtra("start_type", type);
        intent.putExtra("bundleId", bundleId);
        context.startActivity(intent);
    }

    /**
     * With no extras the source is -1 and the type is 0, so neither the outer switch nor the inner
     * type check does anything.
     */
    private void parseSource() {
        int source = getIntent().getIntExtra("source", -1);
        int type = getIntent().getIntExtra("start_type", 0);
        int bundleId = getIntent().getIntExtra("bundleId", 0);
        switch (source) {
            case FIRST_START:
                // FIRST_START expects a CallInitialData under KEY_CALL_DATA. It is stored in
                // SessionHelper before any getter below reads from it.
                CallInitialData data = (CallInitialData) getIntent().getExtras().get("KEY_CALL_DATA");
                SessionHelper.getInstance().setData(data);
                SessionHelper.getInstance().registObserver(true);
                mBinding.tutorName.setText(SessionHelper.getInstance().getName());
                Picasso.with(getContext()).load(SessionHelper.getInstance().getAvatar()).into(mBinding.tutorAvatar);
                mPresenter.makeOutCall(SessionHelper.getInstance().getTutorToken(), bundleId);

                Intent intent = new Intent(getContext(), SessionService.class);
                // The static type and bundle are assigned before startService, so they are already
                // set when the service is started.
                SessionService.type = SessionService.VIDEO_SERVICE;
                SessionService.bundleId = bundleId;
                startService(intent);
                break;
            case TRANSFORMED_TO_AUDIO:
                EventBus.getDefault().post(new SessionLayoutToBgEvent(false));
                // Type 1 rebuilds the video layout straight into the talking state without
                // animation. The remote render is added one second after the local one.
                if (type == 1) {
                    startSession(false);
                    setMeCanvas();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setTutorCanvas(SessionHelper.getInstance().getData().getAccount());
                        }
                    }, 1000);
                } else if (type == 2) {
                    // Type 2 shows the audio-only layout, and the bottom buttons appear at once
                    // because the fade lasts 0 ms.
                    mBinding.tutorName.setVisibility(View.GONE);
                    mBinding.tutorAvatar.setVisibility(View.GONE);
                    mBinding.videoHint.setVisibility(View.GONE);
                    startButtonAnim(mBinding.transformLayout, false);
                    startButtonAnim(mBinding.switchLayout, false);
                    setTransformedView();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reached both from the status event and from the presenter's success callback; afterwards the
     * buttons act as mute and speaker.
     */
    private void switchVideoToAudio() {
        mBinding.meView.removeView(meView);
        mBinding.tutorView.removeView(tutorView);
        mBinding.zoomInBt.setVisibility(View.GONE);
        setTransformedView();
    }

    /**
     * 显示自己的摄像头
     */
    private void setMeCanvas() {
        AVChatVideoRender render = new AVChatVideoRender(this);
        AVChatManager.getInstance().setupLocalVideoRender(render, false, 0);
        meView = render;
        // Sizes and margins are in pixels: a 300 by 350 preview inset 25 from the top-right
        // corner. The render is kept in meView so it can be removed later.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(300, 350);
        params.rightMargin = 25;
        params.topMargin = 25;
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        meView.setLayoutParams(params);
        mBinding.meView.addView(meView);
    }

    /**
     * 显示教师摄像头
     *
     * @param account 教师云信帐号
     */
    private void setTutorCanvas(String account) {
        AVChatVideoRender render = new AVChatVideoRender(this);
        // account selects whose stream is drawn into this render, which fills its container.
        AVChatManager.getInstance().setupRemoteVideoRender(account, render, false, 0);
        tutorView = render;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        tutorView.setLayoutParams(params);
        mBinding.tutorView.addView(tutorView);
    }

    private void setClicks() {
        mBinding.hangupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.hangUp();
            }
        });
        mBinding.transformButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the switch to audio this button requests the switch; after it, the button
                // toggles mute.
                if (isTransformed) {
                    // Selection flips the button's look whichever action it triggers;
                    // setTransformedView later resets it to false.
                    v.setSelected(v.isSelected() ? false : true);
                    mPresenter.mute();
                } else {
                    v.setSelected(v.isSelected() ? false : true);
                    mPresenter.transform();
                }
            }
        });
        mBinding.switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the switch this button flips the camera; after it, the button toggles the
                // loudspeaker.
                if (isTransformed) {
                    v.setSelected(v.isSelected() ? false : true);
                    mPresenter.speaker();
                } else {
                    v.setSelected(v.isSelected() ? false : true);
                    mPresenter.switchCamera();
                }
            }
        });
        mBinding.zoomInBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both zoom buttons post the same event and detach the render views before
                // finishing. They differ only in the videoType stored on SessionService: 1 here,
                // and 2 for the button shown in the audio layout.
                SessionService.videoType = 1;
                EventBus.getDefault().post(new SessionLayoutToBgEvent(true));
                mBinding.meView.removeView(meView);
                mBinding.tutorView.removeView(tutorView);
                finish();
            }
        });
        mBinding.zoomInBtAnother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionService.videoType = 2;
                EventBus.getDefault().post(new SessionLayoutToBgEvent(true));
                mBinding.meView.removeView(meView);
                mBinding.tutorView.removeView(tutorView);
                finish();
            }
        });
    }

    /**
     * 底部小圆按钮的显示动画
     *
     * @param view       控件
     * @param needtransy 是否需要渐变动画
     */
    public void startButtonAnim(LinearLayout view, boolean needtransy) {
        //先隐藏进行渐变显示，不需要位移
        view.setAlpha(0.0f);
        view.setVisibility(View.VISIBLE);
        // With needtransy true the view fades in over 1500 ms; with false the duration is 0, so it
        // is fully opaque at once.
        view.animate().alpha(1.0f).setDuration(needtransy ? 1500 : 0).setInterpolator(new LinearInterpolator()).start();
    }

    public void startSession(boolean needAnim) {
        // needAnim true means the call is still being set up, so the buttons stay unclickable
        // while the presenter fetches call info. False goes straight to the talking state.
        if (needAnim) {
            updateSessionView(SESSION_STATUS_DEPLOY);
            mPresenter.getCurrentCallInfo();
        } else {
            updateSessionView(SESSION_STATUS_TALKING);
        }

        mBinding.tutorAvatar.setVisibility(View.GONE);
        mBinding.tutorName.setVisibility(View.GONE);
        mBinding.videoHint.setVisibility(View.GONE);
        // Swaps the waiting layout (name, avatar, hint) for the video containers and the zoom
        // button.
        mBinding.zoomInBt.setVisibility(View.VISIBLE);
        mBinding.meView.setVisibility(View.VISIBLE);
        mBinding.tutorView.setVisibility(View.VISIBLE);
        startButtonAnim(mBinding.transformLayout, needAnim);
        startButtonAnim(mBinding.switchLayout, needAnim);
    }

    @Override
    public void showStorageWarning(String message) {
        // LENGTH_INDEFINITE keeps the warning on screen until it is dismissed or replaced.
        Snackbar.make(mBinding.rootView, message, Snackbar.LENGTH_INDEFINITE).show();
    }

    @Override
    public void showNotification(String message) {
        Notification notification = new NotificationCompat.Builder(this)
                .setContentText(message)
                .setContentTitle(getString(R.string.notification))
                .setSmallIcon(R.drawable.jpush_notification_icon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setWhen(System.currentTimeMillis())
                .build();
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The id is the hundreds and tens digits of the current millisecond count, so it always
        // lies between 0 and 99. For example, a count ending in 98765 gives substring "76" and id
        // 76. A later notification with the same id replaces the earlier one.
        String hashString = System.currentTimeMillis() + "";
        notificationManager.notify(Integer.parseInt(hashString.substring(hashString.length() - 3, hashString.length() - 1)), notification);
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateSessionView(int status) {
        // Any other status leaves the clickable state of the buttons as it is.
        if (status == SESSION_STATUS_DEPLOY) {
            mBinding.transformButton.setClickable(false);
            mBinding.switchButton.setClickable(false);
        } else if (status == SESSION_STATUS_TALKING) {
            mBinding.transformButton.setClickable(true);
            mBinding.switchButton.setClickable(true);
        }
    }

    @Override
    public void transformVideoToAudio() {
        // Called by the presenter once its switch-to-audio request succeeds.
        switchVideoToAudio();
    }

    private void setTransformedView() {
        mBinding.userAvatar.setVisibility(View.VISIBLE);
        mBinding.userName.setVisibility(View.VISIBLE);
        mBinding.zoomInBtAnother.setVisibility(View.VISIBLE);
        // The same two buttons are restyled as mute and loudspeaker and deselected, so their
        // selected state starts fresh for the new actions.
        mBinding.transformButton.setBackground(getResources().getDrawable(R.drawable.bg_mute_bt));
        mBinding.transformHint.setText(R.string.mute);
        mBinding.transformButton.setSelected(false);
        mBinding.switchButton.setBackground(getResources().getDrawable(R.drawable.bg_speaker_bt));
        mBinding.switchHint.setText(R.string.loudspeaker);
        mBinding.switchButton.setSelected(false);
        // The audio layout shows the avatar and name held by SessionHelper in place of the video.
        Picasso.with(getContext()).load(SessionHelper.getInstance().getAvatar()).into(mBinding.userAvatar);
        mBinding.userName.setText(SessionHelper.getInstance().getName());
        // Set last, so the button listeners move to mute and speaker only after the audio layout
        // is in place.
        isTransformed = true;
    }
}
