/*
 * Runs the voice-call screen, opened either to place an outgoing call (source 1) or to bring a
 * call already in progress back to the front (source 2). The activity registers on the default
 * EventBus in onCreated and unregisters in onDestroy. Between those calls, SessionStatusEvent
 * messages drive the screen: status 0 switches to the connected layout with animation, 1 refreshes
 * the duration text, and 2 reports the exit reason to the presenter and closes the screen. Button
 * taps go to VoiceCallPresenterImpl, which answers through the VoiceCallView methods. Call data,
 * tutor name, avatar and duration are read from the shared SessionHelper singleton.
 */
package com.bravador.tictalk.session.audio.ui;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.bravador.tictalk.R;
import com.bravador.tictalk.base.common.StringUtils;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.databinding.ActivityVoiceCallBinding;
import com.bravador.tictalk.session.SessionHelper;
import com.bravador.tictalk.session.SessionService;
import com.bravador.tictalk.session.audio.event.SessionLayoutToBgEvent;
import com.bravador.tictalk.session.audio.event.SessionStatusEvent;
import com.bravador.tictalk.session.audio.model.CallInitialData;
import com.bravador.tictalk.session.audio.presenter.VoiceCallPresenter;
import com.bravador.tictalk.session.audio.presenter.VoiceCallPresenterImpl;
import com.bravador.tictalk.session.audio.ui.view.VoiceCallView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class VoiceCallActivity extends SecondActivity implements VoiceCallView{
    private static final String TAG = VoiceCallActivity.class.getSimpleName();
    private ActivityVoiceCallBinding mBinding;
    private VoiceCallPresenter mPresenter;
    /**
     * Status codes accepted by updateSessionView. They are only compared for equality, so any
     * other value leaves the view unchanged.
     */
    public static final int SESSION_STATUS_TALKING = 675;
    public static final int SESSION_STATUS_DEPLOY = 435;

    /**
     * parseSource reads mBinding, so setContentDataView must already have run when this is called.
     * The presenter is created first because parseSource calls it for outgoing calls.
     */
    @Override
    protected void onCreated() {
        EventBus.getDefault().register(this);
        mPresenter = new VoiceCallPresenterImpl(this);
        parseSource();

    }

    @Override
    public void setContentDataView(int rootViewId) {
        mBinding = DataBindingUtil.setContentView(this,rootViewId);
        setClicks();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_call;
    }

    @Override
    public void showSnackbarMessage(String message) {
        // Short snackbar anchored to the bound root view.
        Snackbar.make(mBinding.rootView,message,Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showStorageWarning(String message) {
        // LENGTH_INDEFINITE keeps the warning on screen until it is dismissed or replaced, unlike
        // the short snackbar above.
        Snackbar.make(mBinding.rootView,message,Snackbar.LENGTH_INDEFINITE).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Runs after unregistering, so no further status event can reach the presenter through
        // this activity.
        mPresenter.detachView();
    }

    /**
     * Delivered on the main thread because every branch updates views or finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void sessionStatusChange(SessionStatusEvent event){
        switch (event.getStatus()){
            case 0:
                startSession(true);
                break;
            case 2:
                // For exit codes 19 or 3, a missed call is reported with the current time in whole
                // seconds: milliseconds divided by 1000 and cast to int.
                if (event.getExitCode()==19||event.getExitCode()==3){
                    mPresenter.missCall(SessionHelper.getInstance().getData().getAccount(),
                            (int)(System.currentTimeMillis()/1000));
                }
                if (event.getExitCode()==23){
                    mPresenter.hangUpForNoBalance();
                }
                if (event.getExitCode()==24){
                    mPresenter.hangUpForNoEnoughTime();
                }
                // Status 2 always closes the screen, whatever the exit code, after any report
                // above.
                finish();
                break;
            case 1:
                mBinding.duration.setText(SessionHelper.getInstance().getSessionDurationStr());
                break;
            default:
                break;
        }
    }

    /**启动音视频通话页面
     *
     * @param context
     * @param data 通话呼出需要的初始数据
     * @param source 启动类型：1 为拨打电话，2 为压栈启动
     * @param bundleId
     */
    public static void launch(Context context,CallInitialData data,int source,int bundleId){
        Intent intent = new Intent(context,VoiceCallActivity.class);
        //application对象调用startActivity 加上FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // These keys must match the ones parseSource reads back; source selects the branch there,
        // and bundleId is handed on to the presenter and SessionService.
        intent.putExtra("KEY_CALL_DATA",data)
                .putExtra("KEY_IN_CALLING",true)
                .putExtra("source",source)
                .putExtra("bundleId",bundleId);
        context.startActivity(intent);
    }

    private void parseSource(){
        // The default of -1 matches neither case, so only updateTutorView runs when the extra is
        // missing.
        int sourceType = getIntent().getIntExtra("source",-1);
        int bundleId = getIntent().getIntExtra("bundleId",0);
        switch (sourceType){
            //拨打电话
            case 1:
                // This ringing animation keeps running until startSession stops it.
                mBinding.userAvatarLayout.startAnim();
                CallInitialData data = (CallInitialData)getIntent().getExtras().get("KEY_CALL_DATA");
                // The data is stored before makeOutCall because the tutor token passed there is
                // read back from SessionHelper.
                SessionHelper.getInstance().setData(data);
                SessionHelper.getInstance().registObserver(true);
                mPresenter.makeOutCall(SessionHelper.getInstance().getTutorToken(),bundleId);
                Intent intent = new Intent(getContext(), SessionService.class);
                // SessionService takes its settings from these static fields rather than from the
                // intent, so they have to be set before startService.
                SessionService.type = SessionService.AUDIO_SERVICE;
                SessionService.bundleId = bundleId;
                startService(intent);
                break;
            //压栈启动
            case 2:
                mBinding.zoomInBt.setVisibility(View.VISIBLE);
                // Posting false here is the counterpart of the true posted by the zoom button when
                // this screen is left.
                EventBus.getDefault().post(new SessionLayoutToBgEvent(false));
                // No animation on this path; the screen goes straight to the talking state.
                startSession(false);
                break;
        }
        // Runs for every source, so name and avatar are shown even on the resumed path.
        updateTutorView();
    }

    /**
     * Called from setContentDataView because the listeners need the bound views.
     */
    private void setClicks(){
        mBinding.hangupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.hangUp();
            }
        });
        mBinding.speakerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state serves as the on/off indicator and is flipped before the
                // presenter is told. The screen keeps no other record of it.
                v.setSelected(!v.isSelected());
                mPresenter.speaker();
            }
        });
        mBinding.muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
                mPresenter.mute();
            }
        });
        mBinding.zoomInBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts true and closes this screen without hanging up. Case 2 of parseSource
                // posts the matching false when the screen is opened again.
                EventBus.getDefault().post(new SessionLayoutToBgEvent(true));
                finish();
            }
        });
    }

    private void startBackColorAnim(boolean anim) {
        // Interpolates the root background from the waiting color to the connected color through
        // ArgbEvaluator.
        ObjectAnimator anim1 = ObjectAnimator.ofObject(mBinding.rootView, "backgroundColor",
                new ArgbEvaluator(),
                getResources().getColor(R.color.voice_call_waiting_bg),
                getResources().getColor(R.color.voice_call_connected_bg));
        // A duration of 0 jumps straight to the connected color, which is used when resuming a
        // call already in progress.
        long dur = anim ? 1500L : 0;
        anim1.setDuration(dur).setInterpolator(
                new LinearInterpolator());
        anim1.start();
    }

    private void startButtonAnim(LinearLayout layout, boolean fade) {
        // Alpha is reset to 0 before the view is made visible, so the fade always starts from
        // transparent instead of flashing the layout at full opacity.
        layout.setAlpha(0f);
        layout.setVisibility(View.VISIBLE);
        layout.animate()
                .alpha(1f)
                .setDuration(fade ? 1500L : 0)
                .setInterpolator(new LinearInterpolator())
                .start();
    }

    /**
     * With anim true (status event 0), the screen shows the deploying state and asks the presenter
     * for current call info. With anim false (resumed call), it goes straight to talking. Both
     * paths stop the avatar animation started for outgoing calls.
     */
    public void startSession(boolean anim){
        if (anim){
            updateSessionView(SESSION_STATUS_DEPLOY);
            mPresenter.getCurrentCallInfo();
        }else{
            updateSessionView(SESSION_STATUS_TALKING);
        }
        startBackColorAnim(anim);
        startButtonAnim(mBinding.muteLayout, anim);
        startButtonAnim(mBinding.speakerLayout, anim);
        mBinding.userAvatarLayout.stopAnim();
    }

    @Override
    public void updateSessionView(int status) {
        // In the talking state, mute and speaker can be clicked. In the deploying state they are
        // disabled and the zoom button is shown.
        if (status==SESSION_STATUS_TALKING){
            mBinding.connectionStatus.setText(R.string.talking);
            mBinding.muteButton.setClickable(true);
            mBinding.speakerButton.setClickable(true);
        }else if (status==SESSION_STATUS_DEPLOY){
            mBinding.connectionStatus.setText(R.string.deploying);
            mBinding.muteButton.setClickable(false);
            mBinding.speakerButton.setClickable(false);
            mBinding.zoomInBt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNotification(String message) {
        // The small icon comes from a drawable, and the large icon is decoded from the launcher
        // mipmap.
        Notification notification = new NotificationCompat.Builder(this)
                .setContentText(message)
                .setContentTitle(getString(R.string.notification))
                .setSmallIcon(R.drawable.jpush_notification_icon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setWhen(System.currentTimeMillis())
                .build();
        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        String id = System.currentTimeMillis()+"";
        // Takes the hundreds and tens digits of the millisecond time as the id. For example, a
        // time ending in "…4567" gives "56", or 56. Ids fall in 0–99, so a later notification with
        // the same id replaces an earlier one.
        int id1 = Integer.parseInt(id.substring(id.length()-3,id.length()-1));
        notificationManager.notify(id1,notification);
        // The same message is also shown as a toast while the screen is open.
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    private void updateTutorView(){
        String avatar = SessionHelper.getInstance().getAvatar();
        mBinding.userName.setText(SessionHelper.getInstance().getName());
        // Without an avatar URL, a bundled default image is shown instead of loading through
        // Picasso.
        if (!StringUtils.isEmpty(avatar)){
            Picasso.with(getContext()).load(avatar).into(mBinding.userAvatar);
        }else {
            mBinding.userAvatar.setImageResource(R.drawable.default_user_avatar);
        }
    }
}
