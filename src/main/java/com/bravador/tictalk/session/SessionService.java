/*
 * Runs as an Android Service for the life of a call, driven by EventBus and by a local
 * "AudioCallControl" broadcast that hangs up. Status 0 starts the SessionHelper session and a
 * worker thread that, about once a second, checks the balance and the trial time, refreshes the
 * remote view and posts status 1. Status 2 settles the local balance, may open the rating screen,
 * removes the overlay, stops the session and stops the service. While the call screen is in the
 * background, a draggable overlay button is shown, and a short tap reopens the voice or video
 * screen. The static type, videoType and bundleId are read when reopening and settling, so callers
 * set them beforehand.
 */
package com.bravador.tictalk.session;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.bravador.tictalk.account.balance.event.UpdateBalanceEvent;
import com.bravador.tictalk.base.common.DUser;
import com.bravador.tictalk.base.common.TimeUtils;
import com.bravador.tictalk.session.audio.event.SessionLayoutToBgEvent;
import com.bravador.tictalk.session.audio.event.SessionStatusEvent;
import com.bravador.tictalk.session.audio.ui.VoiceCallActivity;
import com.bravador.tictalk.session.comment.ui.RateTutorActivity;
import com.bravador.tictalk.session.video.ui.VideoCallActivity;
import com.bravador.tictalk.session.widgt.FloatingButton;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 1，点击接听的时候调用这里
 * 2，通话中的service服务
 */
public class SessionService extends Service {
    /**
     * Passed to VideoCallActivity.launch when the overlay is tapped during a video call.
     */
    public static int videoType;

    /**
     * Compared with AUDIO_SERVICE or VIDEO_SERVICE on an overlay tap; any other value reopens no
     * screen, but the overlay is still hidden.
     */
    public static int type;
    public static int AUDIO_SERVICE = 11;
    public static int VIDEO_SERVICE = 12;
    /**
     * 0 makes updateUserBalance deduct the call cost locally; it is also passed on to both launch
     * methods.
     */
    public static int bundleId = 0;

    private WindowManager windowManager;
    private Thread deltaTimeThread;
    private FloatingButton floatingButton;

    private BroadcastReceiver audioCallControlReceiver;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null gives binders no interface.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration happens in onCreate, so status events posted before the service exists are
        // not received here.
        EventBus.getDefault().register(this); // 注册EventBus
        registeBroadCastReceiver(); // 广播监听本地通话控制事件
        floatingButton = new FloatingButton(this); // 初步初始化浮动按钮
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public void onDestroy() {
        // interrupt only cuts the current one-second sleep short. The loop catches the exception
        // and ends only once SessionHelper reports that the call is no longer established.
        super.onDestroy();
        // eventbus收尾
        EventBus.getDefault().unregister(this);
        unregisterReceiver(audioCallControlReceiver);
        if(deltaTimeThread != null && !deltaTimeThread.isInterrupted()) {
            deltaTimeThread.interrupt();
        }
    }

    /**
     * Set by sessionZoom; it decides whether a close removes the overlay and whether tick events
     * refresh it.
     */
    private boolean isSessionInBg; //全局控制，保持appLife和sessionLife的同步

    /**
     * EVENTBUS
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void sessionStart(SessionStatusEvent event) {
        SessionHelper sessionHelper = SessionHelper.getInstance(); // 会话基础信息，水面下角色
        if(event.getStatus() == 0) {
            // 创建SESSION，开始计时
            sessionHelper.startSession();
            startDeltaTimeThread();
        }
        // 关闭会话
        else if(event.getStatus() == 2) {

            // **更新余额**
            if (event.getExitCode() != 3){
                // This must run before stopSession, which zeroes the start time; otherwise
                // getSessionDuration would return 0 and nothing would be charged.
                updateUserBalance();
            }

            // 最小化悬浮窗时的状态下挂断电话。取消弹窗
            if(isSessionInBg) {
                setFloatingButtonVisibility(false);
            }

            // 彻底销毁
            if(sessionHelper.isCallEstablished()) {
                // stopSelf runs even when the call never became established, and it leads to
                // onDestroy.
                sessionHelper.stopSession();
            }
            stopSelf();

        }
        // 修改后面那个时间啊
        else {
            // Reached for status 1 from the tick thread and status 5 from the control observer.
            if(floatingButton != null && isSessionInBg) {
                floatingButton.updateDuration();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void sessionZoom(SessionLayoutToBgEvent event) {
        isSessionInBg = event.isBackground();
        // A true value adds the overlay window and a false value removes it.
        setFloatingButtonVisibility(event.isBackground());
    }

    private void startDeltaTimeThread() {
        // Each pass checks the balance (close code 23), then the trial limit (close code 24,
        // skipped when timeLeft is -1), then refreshes the remote view and posts status 1.
        deltaTimeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                SessionHelper sessionHelper = SessionHelper.getInstance();
                while(sessionHelper.isCallEstablished()) {
                    // 用户余额是否足够
                    if(!sessionHelper.isUserBalanceEnough()) {
                        EventBus.getDefault().post(new SessionStatusEvent(2, 23));
                    }
                    // 试听时间是否到了
                    if(sessionHelper.getData().getTimeLeft() == -1) ; // 不是试听模式啊
                    else if(sessionHelper.getSessionDuration() > sessionHelper.getData().getTimeLeft()) {
                        // 试听时间已过
                        EventBus.getDefault().post(new SessionStatusEvent(2, 24));
                    }
                    // 刷新显示
                    sessionHelper.getRemoteViewHolder().updateTime();
                    // 通知
                    EventBus.getDefault().post(new SessionStatusEvent(1));
                    // 每秒一次
                    try {
                        // A fixed sleep lets ticks drift past exact seconds; isUserBalanceEnough
                        // tolerates skipped seconds.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        deltaTimeThread.start();
    }

    // 触控类：一些转换行为的时候会改变此参数，希望不会有什么奇怪的状态问题
    // 切换到后台
    long firClick, secClick;
    /**
     * The raw touch position at ACTION_DOWN; x and y keep the window position at that moment, with
     * x negated for the move formula.
     */
    int xOffset, yOffset;
    int  x , y;
    private void setFloatingButtonVisibility(boolean isEnable) {
        if(isEnable) {
            // A TYPE_TOAST overlay with FLAG_NOT_FOCUSABLE, so key input keeps going to the window
            // behind it.
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_TOAST, // 这些参数控制按钮的各部分属性
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    android.graphics.PixelFormat.TRANSLUCENT);
            // With RIGHT gravity, params.x counts from the right edge, which is why moving the
            // finger right must lower it.
            params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            floatingButton.setOnTouchListener(new View.OnTouchListener() { // 触摸事件，注册监听器
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            firClick = System.currentTimeMillis();
                            xOffset = (int) event.getRawX();
                            yOffset = (int) event.getRawY();
                            x = -params.x;
                            y = params.y;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Example: starting at params.x 0 with the touch at rawX 500, a move
                            // to 480 gives 20, placing the button 20 px in from the right edge.
                            params.x = xOffset - x - (int) event.getRawX();
                            params.y = y + (int) event.getRawY() - yOffset;
                            windowManager.updateViewLayout(floatingButton, params);
                            break;
                        case MotionEvent.ACTION_UP:
                            secClick = System.currentTimeMillis();
                            long time = secClick - firClick;
                            // 短按视为点击，回到通话界面
                            if (time < 200) {
                                if(type == AUDIO_SERVICE) {
                                    VoiceCallActivity.launch(SessionService.this, SessionHelper.getInstance().getData(), SessionHelper.FROM_NOTIFICATION, bundleId);
                                }else if (type == VIDEO_SERVICE){
                                    VideoCallActivity.launch(SessionService.this, SessionHelper.getInstance().getData(), SessionHelper.FROM_NOTIFICATION, videoType,bundleId);
                                }
                                // sessionZoom receives this event, clears isSessionInBg and
                                // removes the overlay.
                                EventBus.getDefault().post(new SessionLayoutToBgEvent(false));
                            }
                            break;
                        default:
                            break;
                    }
                    // Returning false leaves the touch unconsumed after handling.
                    return false;
                }
            });
            // Each time the overlay is enabled, a new params object and a new listener are created
            // before the view is added.
            windowManager.addView(floatingButton, params);
        } else {
            if(floatingButton != null) {
                windowManager.removeView(floatingButton);
            }
        }

    }

    public class AudioCallControlReceiver extends BroadcastReceiver {
        public AudioCallControlReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any AudioCallControl broadcast hangs up. Success, failure and exception all post the
            // close.
            AVChatManager.getInstance().hangUp(new AVChatCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // Success, failure and exception all post the same close, with exit code 2.
                    EventBus.getDefault().post(new SessionStatusEvent(2, 2));
                }

                @Override
                public void onFailed(int i) {
                    EventBus.getDefault().post(new SessionStatusEvent(2, 2));
                }

                @Override
                public void onException(Throwable throwable) {
                    EventBus.getDefault().post(new SessionStatusEvent(2, 2));
                }
            });

        }
    }

    private void registeBroadCastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("AudioCallControl");
        audioCallControlReceiver = new AudioCallControlReceiver();
        // On API 33 and later, this flag keeps the receiver out of reach of other apps'
        // broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(audioCallControlReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Below API 33, only senders holding this app's signature permission reach it.
            registerReceiver(audioCallControlReceiver, intentFilter, "com.bravador.tictalk.permission.CALL_CONTROL", null);
        }
    }


    /**
     * When bundleId is 0, the cost is charged by whole minutes. Example: 3 minutes at price 150
     * costs 450, and a balance of 1000 posts 550. The rating screen opens only when the duration
     * is strictly more than one minute.
     */
    private void updateUserBalance(){
        SessionHelper sessionHelper = SessionHelper.getInstance();
        //update local balance
        if (bundleId == 0){
            long duration = sessionHelper.getSessionDuration();
            int callCost = (int)(duration/TimeUtils.TIME_MIN*sessionHelper.getData().getPrice());
            int balance = DUser.with(this).getBalance();
            int newBalance = balance - callCost;
            EventBus.getDefault().post(new UpdateBalanceEvent(newBalance));
        }
        boolean show_dialog_rate_tutor = sessionHelper.getSessionDuration() > TimeUtils.TIME_MIN;


        //如果电话接通时长大于一分钟，显示课后评价界面
        if (show_dialog_rate_tutor){
            Intent callEndIntent = new Intent(this, RateTutorActivity.class);
            // The call id, tutor name and avatar extras are added only when the call data is still
            // present.
            if (sessionHelper.getData() != null){
                callEndIntent.putExtra("callId", sessionHelper.getData().getId());
                callEndIntent.putExtra("tutorName", sessionHelper.getName());
                callEndIntent.putExtra("tutorAvator", sessionHelper.getAvatar());
                callEndIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            startActivity(callEndIntent);
        }
    }
}
