/*
 * Screen for an outgoing voice call: it reads the callee's name, avatar, token, balance and price
 * from the launching intent, hands call control to a presenter, and shows whatever state the
 * presenter reports back through the view callbacks. startSession moves the screen into the
 * connected look, and the talking status builds an ongoing notification with a hang-up button and
 * starts a background thread that ticks once a second while isConnected is true. Each tick
 * refreshes the notification's timer, checks the charge against the balance, and posts the elapsed
 * seconds to a main-thread handler for the on-screen timer. stopSession is the shared teardown,
 * run both when the presenter closes the call and in onDestroy.
 */
package com.bravador.tictalk.view.ui.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RemoteViews;

import com.squareup.picasso.Picasso;
import com.bravador.tictalk.R;
import com.bravador.tictalk.common.DUser;
import com.bravador.tictalk.common.LogUtils;
import com.bravador.tictalk.common.TimeUtils;
import com.bravador.tictalk.databinding.ActivityVoiceCallBinding;
import com.bravador.tictalk.model.CallInitialData;
import com.bravador.tictalk.presenter.VoiceCallPresenter;
import com.bravador.tictalk.presenter.VoiceCallPresenterImpl;
import com.bravador.tictalk.view.view.VoiceCallView;

import java.util.UUID;

import de.greenrobot.event.EventBus;

public class VoiceCallActivity extends SecondActivity implements VoiceCallView{
    public static final int SESSION_STATUS_DEPLOY = 435;
    public static final int SESSION_STATUS_TALKING = 675;
    private static final String TAG = VoiceCallActivity.class.getSimpleName();
    VoiceCallPresenter mPresenter;
    ActivityVoiceCallBinding mBinding;
    private static final int REMOTE_NOTIFICATION_AUDIO_CONTROL_TAG = 10;
    private static final String REMOTE_VIEW_ACTION = "remote_view_action";
    private static final int REMOTE_VIEW_ACTION_HANGUP = 2;
    private static final String REMOTE_VIEW_TOKEN = "remote_view_token";
    /**
     * Random per-instance token put into the hang-up broadcast, so the receiver ignores
     * "AudioCallControl" broadcasts that do not carry this exact value.
     */
    private final String remoteViewToken = UUID.randomUUID().toString();

    private String tutorName;
    private String tutorAvator;
    private CallInitialData callInitialData;
    RemoteViews remoteViews;
    private Thread deltaTimeThread;
    /**
     * Number of whole TIME_MIN periods already charged for; isBalanceEnough only re-checks the
     * balance when this count grows.
     */
    private int checkedPeriods = 0;
    /**
     * Written by the main thread and read by the timer thread's loop condition; setting it false
     * is what ends that loop.
     */
    boolean isConnected = false;
    private BroadcastReceiver audioCallControlReceiver;

    @Override
    protected void onCreated() {
        tutorName = getIntent().getStringExtra("tutorName");
        tutorAvator = getIntent().getStringExtra("tutorAvatar");
        mPresenter = new VoiceCallPresenterImpl(this, tutorName, tutorAvator);
        // The observer is registered here and unregistered in stopSession.
        mPresenter.registeObserver(true);
        registeBroadCast();
        // updateTutorView reads mBinding, so it relies on the binding already being set.
        updateTutorView();
        // callInitialData must be filled before the timer thread starts, because isBalanceEnough
        // reads its price.
        getCallConfig();
    }

    @Override
    public void setContentDataView(int resId) {
        mBinding = DataBindingUtil.setContentView(this, resId);
        setClicks();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.userAvatarLayout.startAnim();

        mPresenter.parserOutCall();
        mPresenter.makeOutCall(getIntent().getStringExtra("tutorToken"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_call;
    }

    @Override
    public void showSnackbarMessage(String msg) {
        Snackbar.make(mBinding.rootView, msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.detachView();
    }

    @Override
    public void closeSession(int errorCode) {
        stopSession();
    }

    @Override
    public void showStorageWarning(String msg) {
        Snackbar.make(mBinding.rootView, msg, Snackbar.LENGTH_INDEFINITE).show();
    }

    @Override
    protected void onDestroy() {
        // stopSession may already have run via closeSession, so it has to tolerate a second call.
        stopSession();
        super.onDestroy();
    }

    private void stopSession() {
        mPresenter.registeObserver(false);
        try {
            // Throws IllegalArgumentException if the receiver is already unregistered, for example
            // on the second stopSession call, so that case is swallowed.
            unregisterReceiver(audioCallControlReceiver);
        } catch (IllegalArgumentException e) {
        }
        EventBus.getDefault().post("profile");
        isConnected = false;
        removeAudioControlNotification();
        // Interrupting wakes the thread from its one-second sleep; because isConnected is already
        // false, its loop then exits and cancels the notification.
        if (deltaTimeThread != null && !deltaTimeThread.isInterrupted())
            deltaTimeThread.interrupt();
        isConnected = false;
    }

    private void setClicks() {
        mBinding.hangupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.hangUp();
            }
        });

        mBinding.speakerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's selected state is flipped locally before the presenter toggles the
                // audio, so it shows the new state.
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
    }

    private void startBackColorAnim() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(mBinding.rootView, "backgroundColor", new ArgbEvaluator(),
                getResources().getColor(R.color.voice_call_waiting_bg),
                getResources().getColor(R.color.voice_call_connected_bg));
        objectAnimator.setDuration(1500).setInterpolator(new LinearInterpolator());
        objectAnimator.start();
    }

    private void startButtonAnim(LinearLayout linearLayout) {
        linearLayout.setAlpha(0);
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.animate().alpha(1).setDuration(1500).setInterpolator(new LinearInterpolator()).start();
    }

    @Override
    public void startSession() {
        // Starts in the deploying state, which disables mute and speaker until the talking status
        // is reported.
        updateSessionView(SESSION_STATUS_DEPLOY);
        // Must be true before the talking status starts the timer thread, or that thread's loop
        // would exit at once.
        isConnected = true;
        startBackColorAnim();
        startButtonAnim(mBinding.muteLayout);
        startButtonAnim(mBinding.speakerLayout);
        mBinding.userAvatarLayout.stopAnim();
        mPresenter.getCurrentCallInfo();
    }

    @Override
    public void updateSessionView(int status) {
        if (status == SESSION_STATUS_TALKING) {
            mBinding.connectionStatus.setText(R.string.talking);
            // Builds the notification and starts the timer thread; each talking update creates a
            // new thread and overwrites deltaTimeThread.
            initRemoteView(getIntent().getStringExtra("tutorAvatar"), getIntent().getStringExtra("tutorName"));
            mBinding.muteButton.setClickable(true);
            mBinding.speakerButton.setClickable(true);
        } else if (status == SESSION_STATUS_DEPLOY) {
            mBinding.connectionStatus.setText(R.string.deploying);
            mBinding.muteButton.setClickable(false);
            mBinding.speakerButton.setClickable(false);
        }
    }

    private void initRemoteView(String url, String userName) {
        remoteViews = new RemoteViews(getPackageName(), R.layout.item_audio_call_remote);
        remoteViews.setTextViewText(R.id.user_name, userName);
        final NotificationManager m = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent contentIntent = new Intent(getContext(), VoiceCallActivity.class);
        contentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // CLEAR_TOP with SINGLE_TOP brings this running activity forward instead of stacking a new
        // one; FLAG_UPDATE_CURRENT replaces the extras of any matching pending intent.
        PendingIntent pi = PendingIntent.getActivity(getContext(), 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        final Notification notification = new NotificationCompat.Builder(getContext())
                .setContent(remoteViews)
                .setOngoing(true)
                .setContentIntent(pi)
                .setSmallIcon(R.drawable.jpush_notification_icon)
                .build();
        Intent actionCallIntent = new Intent("AudioCallControl");
        actionCallIntent.setPackage(getPackageName());
        // Broadcast intents have no activity stack, so these activity flags have no effect on
        // delivery; the explicit package keeps the broadcast inside this app.
        actionCallIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        actionCallIntent.putExtra(REMOTE_VIEW_ACTION, REMOTE_VIEW_ACTION_HANGUP);
        actionCallIntent.putExtra(REMOTE_VIEW_TOKEN, remoteViewToken);
        // Request code 11 keeps this pending intent distinct from the content intent, which uses
        // code 0.
        PendingIntent callPi = PendingIntent.getBroadcast(getContext(), 11, actionCallIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.hang_up_button, callPi);

        // Picasso loads the avatar into the remote views and posts the notification under the same
        // id once the image is ready.
        Picasso.with(this).load(url).into(remoteViews, R.id.user_avatar, REMOTE_NOTIFICATION_AUDIO_CONTROL_TAG, notification);
        final int balance = DUser.with(getApplicationContext()).getBalance();//余额
        final int created = mPresenter.getCreated();//拨打的时间
        // One-second loop: check the charge, refresh the notification timer, then hand the elapsed
        // seconds to the main thread, because views may only be touched there.
        deltaTimeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                int delta = 0;
                while (isConnected) {
                    int now = TimeUtils.getCurrentTimeSec();//当前时间，秒
                    if (!isBalanceEnough(created, now, balance))
                        mPresenter.hangUpForNoBalance();
                    //在通知栏播发播放时间
                    remoteViews.setTextViewText(R.id.talking_time, TimeUtils.getPastTimeHHMMSS(now, created));
                    m.notify(REMOTE_NOTIFICATION_AUDIO_CONTROL_TAG, notification);
                    Message msg = Message.obtain();
                    msg.what = 1;
                    delta = now - created;
                    msg.obj = delta;
                    upadteViewHandler.sendMessage(msg);
                    try {
                        Thread.sleep(1000); //每秒钟更新一次
                    } catch (InterruptedException e) {
                    }
                }
                // Runs only after isConnected turns false.
                m.cancel(REMOTE_NOTIFICATION_AUDIO_CONTROL_TAG);
            }
        });
        deltaTimeThread.start();
    }

    /**
     * 判断 目前余额是否足够白话
     */
    final boolean isBalanceEnough(int created, int now, int balance) {
        // Charges are checked once each time the elapsed time reaches a further whole multiple of
        // TIME_MIN, and never before the first one.
        int duration = 0;
        duration = now - created;
        if (duration >= TimeUtils.TIME_MIN)
            if (duration / TimeUtils.TIME_MIN > checkedPeriods) {
                checkedPeriods = duration / TimeUtils.TIME_MIN;
                int big = duration / TimeUtils.TIME_MIN * callInitialData.getPrice();
                LogUtils.LOGE(TAG, "duration" + duration);
                LogUtils.LOGE(TAG, "amount value:" + big);
                LogUtils.LOGE(TAG, "balance value:" + callInitialData.getBalance());
                if ((((double) big) / 100) > ((double) balance / 100)) {
                    return false;
                }
            }
        return true;
    }

    @Override
    public void showNotification(String from) {
        final Notification notification = new NotificationCompat.Builder(this)
                .setContentText(from)
                .setSmallIcon(R.drawable.jpush_notification_icon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setWhen(System.currentTimeMillis())
                .build();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String time = System.currentTimeMillis() + "";
        // The id is two digits of the current milliseconds, characters third- and
        // second-from-last, so it stays in 0..99. For a time ending in 123 the id is 12, which
        // lets recent notifications stack instead of replacing each other.
        notificationManager.notify(Integer.parseInt(time.substring(time.length() - 3, time.length() - 1)), notification);
    }

    private void removeAudioControlNotification() {
        NotificationManager m = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        m.cancel(REMOTE_NOTIFICATION_AUDIO_CONTROL_TAG);
    }

    /**
     * A Handler built without a Looper binds to the thread that creates it, which is the main
     * thread while the activity is constructed.
     */
    Handler upadteViewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // msg.obj is the boxed int delta from the timer thread, in seconds since the
                    // call was created.
                    int delat = (Integer) msg.obj;
                    mBinding.duration.setText(TimeUtils.convertDurationToHHMMSS(delat));
                    break;
            }
        }
    };

    /**
     * 注册广播
     */
    private void registeBroadCast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("AudioCallControl");
        audioCallControlReceiver = new AudioCallControlReceiver();
        registerReceiver(audioCallControlReceiver, filter);
    }

    /**
     * 广播接收器
     */
    public class AudioCallControlReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Drops any broadcast without this instance's token, so only the hang-up button from
            // this activity's own notification ends the call.
            if (intent == null || !remoteViewToken.equals(intent.getStringExtra(REMOTE_VIEW_TOKEN)))
                return;
            mPresenter.hangUp();
        }
    }

    private void getCallConfig() {
        String token = getIntent().getStringExtra("tutorToken");
        // Missing balance or price extras default to 0.
        int balance = getIntent().getIntExtra("balance", 0);
        int price = getIntent().getIntExtra("price", 0);
        callInitialData = new CallInitialData();
        callInitialData.setBalance(balance);
        callInitialData.setPrice(price);
        callInitialData.setToken(token);
    }

    private void updateTutorView() {
        String name = getIntent().getStringExtra("tutorName");
        String avatar = getIntent().getStringExtra("tutorAvatar");
        mBinding.userName.setText(name);
        // A null or empty avatar URL falls back to the bundled default image instead of calling
        // Picasso.
        if (null != avatar && !avatar.isEmpty())
            Picasso.with(getContext()).load(avatar).into(mBinding.userAvatar);
        else {
            mBinding.userAvatar.setImageResource(R.drawable.ic_default_user_avatar);
        }
    }
}
