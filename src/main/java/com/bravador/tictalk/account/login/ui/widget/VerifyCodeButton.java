/*
 * A Button that, once started, disables itself and counts down VERIFY_CODE_WAITING_TIME seconds,
 * then restores its label and enables itself again. A java.util.Timer thread decrements
 * remainWaitTime each second and sends a Message to GetCapthcaHandler, which updates the label and
 * notifies the optional listener on the thread that created the view. The countdown outlives the
 * screen: pauseCountingTime stores an interrupted flag and an absolute end time in
 * SharedPreferences, and resumeCountingTime reads them back and restarts the timer with the
 * seconds left. setTag has to be called before pause or resume so that each screen gets its own
 * preference keys.
 */
package com.bravador.tictalk.account.login.ui.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.Button;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.common.ResourceUtils;

import java.util.Timer;
import java.util.TimerTask;

public class VerifyCodeButton extends Button {
    /**
     * Length of one countdown in seconds; it is the starting value, the value restored when a
     * countdown ends, and the upper bound of the "counting" range checked in pauseCountingTime.
     */
    public static int VERIFY_CODE_WAITING_TIME = 30;
    private static final int IS_WAITING_FOR_CODE = 10;
    private static final int FINISHED_WAITING_FOR_CODE = 11;

    /**
     * Key suffixes for the preference entries; setTag puts a screen-specific prefix in front of
     * them.
     */
    private String TAG_INTERRUPTED = "interruperted";
    private String TAG_REMAIN_TIME = "remaintime";

    private OnReceivingVerifyCodeListener onReceivingVerifyCodeListener;

    private Timer timer;
    private Handler handler;
    /**
     * Holds 30 when idle or before the first tick, and 0 to 29 while counting, which is the range
     * pauseCountingTime treats as interrupted.
     */
    private int remainWaitTime = VERIFY_CODE_WAITING_TIME;

    private String waitingString = ResourceUtils.getString(R.string.waiting_for_verify_code);
    private String getVerifyCodeString = ResourceUtils.getString(R.string.get_verify_code);

    public VerifyCodeButton(Context context) {
        this(context, null);
    }

    public VerifyCodeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnReceivingVerifyCodeListener(OnReceivingVerifyCodeListener onReceivingVerifyCodeListener) {
        this.onReceivingVerifyCodeListener = onReceivingVerifyCodeListener;
    }

    /**
     * Overloads View.setTag(Object) rather than overriding it: a String argument selects this
     * method, which only prepends the tag to the current key names and does not set the view's
     * tag.
     */
    public void setTag(String tag) {
        TAG_INTERRUPTED = tag + TAG_INTERRUPTED;
        TAG_REMAIN_TIME = tag + TAG_REMAIN_TIME;
    }

    private void init() {
        handler = new GetCapthcaHandler();
    }

    /**
     * 退出当前页面时，如果centerbutton正在倒计时，将该状态记录到本地，恢复为时间暂停
     */
    public void pauseCountingTime() {
        // 如果该页面的centerbutton正在倒计时，记录本地中断状态
        if (remainWaitTime >= 0 && remainWaitTime < VERIFY_CODE_WAITING_TIME) {
            // Stores the end of the wait as a wall-clock time, e.g. 12 seconds left at time T
            // gives T + 12000 ms, so time spent away from the screen is counted.
            getContext().getSharedPreferences("StaggeredGridLayoutManager", Context.MODE_PRIVATE).edit()
                    .putBoolean(TAG_INTERRUPTED, true)
                    // 当前时间加上剩余等待时间，得到剩余等待结束后的时间点
                    .putLong(TAG_REMAIN_TIME, System.currentTimeMillis() + remainWaitTime * 1000)
                    .commit();
        } else {
            // Idle button: clearing the flag makes the next resume leave the button alone.
            getContext().getSharedPreferences("StaggeredGridLayoutManager", Context.MODE_PRIVATE).edit()
                    .putBoolean(TAG_INTERRUPTED, false)
                    .commit();
        }

        // Stops further ticks; the field holds the timer from the most recent startCountingTime.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * When restart the Activity, it will check whether the centerbutton is in countdown time
     * If yes, recover the countdown time the page paused last time
     */
    public void resumeCountingTime() {
        // Restarts only if the last pause recorded an interrupted countdown.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("StaggeredGridLayoutManager", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            if (sharedPreferences.getBoolean(TAG_INTERRUPTED, false)) {
                long greatestLimitTime = sharedPreferences.getLong(TAG_REMAIN_TIME, 0);
                // If the end time is still ahead, the remaining seconds are truncated, e.g. 12500
                // ms left gives 12, and the stored state is cleared.
                if (System.currentTimeMillis() - greatestLimitTime < 0) {
                    remainWaitTime = (int) ((greatestLimitTime - System.currentTimeMillis()) / 1000);
                    sharedPreferences.edit()
                            .putBoolean(TAG_INTERRUPTED, false)
                            .putLong(TAG_REMAIN_TIME, 0)
                            .commit();
                } else {
                    // The wait ran out while away; starting with 0 makes the first tick send
                    // FINISHED, which resets the label and enables the button. The flag stays true
                    // until the next pause writes it again.
                    remainWaitTime = 0;
                }
                startCountingTime();
            }
        }
    }

    /**
     * 开始等待验证码
     */
    public void startCountingTime() {
        // Disabled so clicks do nothing until the FINISHED message enables it again.
        this.setEnabled(false);
        // A new Timer per call; the field always refers to the latest one, which is the one pause
        // and FINISHED cancel.
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                // Runs on the Timer's own thread, so it only posts messages and lets the Handler
                // touch the view.
                if (remainWaitTime != 0) {
                    msg.what = IS_WAITING_FOR_CODE;
                    // Post-decrement: the message carries the value before decrementing, so
                    // starting from 30 the label shows 30 down to 1, and the tick after 1 sends
                    // FINISHED.
                    msg.obj = remainWaitTime--;
                } else {
                    msg.what = FINISHED_WAITING_FOR_CODE;
                }
                handler.sendMessage(msg);
            }
        };

        // First tick runs immediately, then one every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * handle the message
     */
    private class GetCapthcaHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case IS_WAITING_FOR_CODE:
                    // Label is the count followed by the waiting text.
                    VerifyCodeButton.this.setText(msg.obj + waitingString);
                    if (onReceivingVerifyCodeListener != null) {
                        // Listener gets the count as a string, once per tick.
                        onReceivingVerifyCodeListener.onWaiting(msg.obj + "");
                    }
                    break;
                case FINISHED_WAITING_FOR_CODE:
                    if (onReceivingVerifyCodeListener != null) {
                        onReceivingVerifyCodeListener.onWaitFinished();
                    }
                    VerifyCodeButton.this.setText(getVerifyCodeString);
                    // Reset so the next start counts a full period and pause sees the button as
                    // idle.
                    remainWaitTime = VERIFY_CODE_WAITING_TIME;
                    timer.cancel();
                    VerifyCodeButton.this.setEnabled(true);
                    break;
            }
        }
    }

    /**
     * Callback for countdown progress: onWaiting once per tick with the remaining seconds,
     * onWaitFinished once when the count reaches zero, before the label is reset.
     */
    public interface OnReceivingVerifyCodeListener {
        void onWaitFinished();

        void onWaiting(String msg);
    }
}
