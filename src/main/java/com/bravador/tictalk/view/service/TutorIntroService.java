/*
 * Plays one tutor audio clip from a URL through a MediaPlayer in a started, not bound, service. A
 * start Intent with ACTION_PLAY resets any existing player, builds a new one and prepares it
 * asynchronously; onPrepared starts playback and moves the service to the foreground with a
 * notification showing the tutor name. Broadcasts of ACTION_PLAY and ACTION_PAUSE, caught by an
 * inner receiver registered in onCreate, resume or pause the current player and add or drop the
 * foreground state. Completion or an error stops the service, and onDestroy releases the player
 * and unregisters the receiver.
 */
package com.bravador.tictalk.view.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.bravador.tictalk.R;

import java.io.IOException;

/**
 * 播放导师音频引导的服务, 使用MediaPlayer播放.
 */
public class TutorIntroService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    private static final String TAG = "TutorIntroService";
    public static final String INTRO_URL = "intro_url";
    public static final String INTRO_TUTOR_NAME = "intro_tutor_name";
    public static final String INTRO_TUTOR_AVATAR = "intro_tutor_avatar";    // 目前没有使用该avatar用来显示 Play Overlay.
    /**
     * The same id is used on every startForeground call, so resuming reuses one notification slot.
     */
    private static final int NOTIFICATION_ID = 427;

    /**
     * ACTION_PLAY serves both as the start-command action that loads a new clip and as the
     * broadcast action that resumes a paused one.
     */
    public static final String ACTION_PLAY = "INTRO_AUDIO_PLAY";
    public static final String ACTION_PAUSE = "INTRO_AUDIO_PAUSE";
    private TutorIntroServiceBroadcastReceiver mediaPlayStatusReceiver;

    private MediaPlayer player = null;
    private Notification notification;
    private String tutorName;
    private String tutorAvatar;

    @Override
    public void onCreate() {
        super.onCreate();

        // 注册一个广播接收器, 监听播放相关事件.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PLAY);
        filter.addAction(ACTION_PAUSE);
        mediaPlayStatusReceiver = new TutorIntroServiceBroadcastReceiver();
        registerReceiver(mediaPlayStatusReceiver, filter);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command resets an existing player, even one without ACTION_PLAY, which stops
        // whatever is playing.
        if(player != null)
            player.reset();
        if(intent != null && intent.getAction() != null &&
                intent.getAction().equals(ACTION_PLAY)){
            // The old player is released before being replaced so its native resources are freed.
            if(player != null)
                player.release();
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            tutorName = intent.getStringExtra(INTRO_TUTOR_NAME);
            try {
                // 设置数据源, 并且进行数据缓冲加载.
                player.setDataSource(intent.getStringExtra(INTRO_URL));
            } catch (IOException e) {
                // 加载音频文件, 出现问题.
                e.printStackTrace();
                stopSelf();
                return super.onStartCommand(intent, flags, startId);
            }
            // prepareAsync returns at once; playback begins only when onPrepared is called.
            player.prepareAsync();
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.release();    // 释放流媒体硬件资源.
        player = null;
        stopForeground(true);
        unregisterReceiver(mediaPlayStatusReceiver);
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        player.start();
        startNotification();
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        stopSelf();
        // Broadcasts "action_complete" so receivers elsewhere can react when the clip ends.
        sendBroadcast(new Intent("action_complete"));
        player.reset();
        stopForeground(true);
        // 播放完成, 服务自我毁灭
    }

    // 音频文件, 播放错误.
    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        player.release();
        stopSelf();
        stopForeground(true);
        // Returning false tells MediaPlayer the error was not handled here.
        return false;
    }

    private void startNotification(){
        // 不做任何事情的. PendingIntent
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        notification = new Notification.Builder(getApplicationContext())
                .setAutoCancel(false)
                .setContentIntent(pendingIntent)
                .setContentTitle(getString(R.string.voice_intro))
                .setContentText(tutorName)
                .setOngoing(false)
                .setSmallIcon(R.mipmap.ic_launcher)
                .build();
        // Foreground state keeps the service running at high priority while audio plays; each
        // stopForeground(true) in this class also removes this notification.
        startForeground(NOTIFICATION_ID, notification);
    }

    // 动态注册的, 控制播放的广播接收器.
    class TutorIntroServiceBroadcastReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Pausing drops the foreground state and its notification; PLAY resumes and restores
            // the notification only if onPrepared has already built one.
            if (intent.getAction().equals(ACTION_PAUSE)){
                player.pause();
                stopForeground(true);
            }
            else if(intent.getAction().equals(ACTION_PLAY)){
                player.start();
                if (notification != null)
                    startForeground(NOTIFICATION_ID, notification);
            }
        }
    }
}
