/*
 * Streams an intro audio clip from a URL carried in the start intent and runs in the foreground
 * with a notification while it plays. A start intent with ACTION_PLAY first releases any earlier
 * player, then builds a new MediaPlayer and prepares it asynchronously; onPrepared starts playback
 * and posts the notification. A receiver registered for the same two actions pauses or resumes
 * that current player and drops or restores foreground status. Completion or error stops the
 * service, and onDestroy releases the player and unregisters the receiver. The player, the tutor
 * name and the built notification are shared by these callbacks and the receiver.
 */
package com.bravador.tictalk.tutor.tutorDetail.service;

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

public class TutorIntroService extends Service implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener{

    private static final String TAG = "TutorIntroService";

    /**
     * Both startForeground calls use this id, so resuming replaces the same notification instead
     * of adding a second one.
     */
    private static final int NOTIFICATION_ID = 427;

    /**
     * Extra keys of the start intent: the URL goes to setDataSource and the name becomes the
     * notification text.
     */
    public static final String INTRO_URL = "intro_url";
    public static final String INTRO_TUTOR_NAME = "intro_tutor_name";
    public static final String INTRO_TUTOR_AVATAR = "intro_tutor_avatar";

    /**
     * ACTION_PLAY is both a start-command action, which begins a fresh clip, and a broadcast
     * action, which resumes a paused one.
     */
    public static final String ACTION_PLAY = "INTRO_AUDIO_PLAY";
    public static final String ACTION_PAUSE = "INTRO_AUDIO_PAUSE";

    private MediaPlayer player = null;
    private TutorIntroServiceBroadcastReceiver mediaPlayStatusReceiver;
    private String tutorName;
    private String tutorAvatar;
    /**
     * Stays null until the first onPrepared, so a resume broadcast before that resumes audio
     * without going foreground.
     */
    private Notification notification;

    @Override
    public void onCreate() {
        super.onCreate();

        // Registered in onCreate to pair with the unregister in onDestroy, so it lives exactly as
        // long as the service.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_PLAY);
        intentFilter.addAction(ACTION_PAUSE);
        mediaPlayStatusReceiver = new TutorIntroServiceBroadcastReceiver();
        registerReceiver(mediaPlayStatusReceiver, intentFilter);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command discards the previous clip, so a repeated ACTION_PLAY restarts from
        // the beginning rather than continuing.
        if(player != null){
            player.release();
            player = null;
        }
        // Only ACTION_PLAY starts new playback. Any other start intent just releases the existing
        // player.
        if(intent != null && intent.getAction() != null && intent.getAction().equals(ACTION_PLAY)){
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            tutorName = intent.getStringExtra(INTRO_TUTOR_NAME);
            try {
                // If the data source cannot be set, the player is released and the service stops
                // itself without asking to be restarted.
                player.setDataSource(intent.getStringExtra(INTRO_URL));
            } catch (IOException e) {
                e.printStackTrace();
                player.release();
                player = null;
                stopSelf();
                return START_NOT_STICKY;
            }
            // prepareAsync returns at once; playback only begins when onPrepared fires.
            player.prepareAsync();
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
        }
        return super.onStartCommand(intent, Service.START_REDELIVER_INTENT,startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(player != null){
            player.release();
            player = null;
        }
        stopForeground(true);
        unregisterReceiver(mediaPlayStatusReceiver);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        startNotification();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Broadcasts "action_complete" for listeners outside the service; stopSelf leads to
        // onDestroy, which releases the player.
        stopSelf();
        sendBroadcast(new Intent("action_complete"));
        mediaPlayer.reset();
        stopForeground(true);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        mediaPlayer.release();
        stopSelf();
        stopForeground(true);
        return false;
    }

    private void startNotification(){
        Context appContext = this.getApplicationContext();
        Intent notificationIntent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification = new Notification.Builder(appContext)
                .setAutoCancel(false)
                .setContentIntent(pendingIntent)
                .setContentTitle(getString(R.string.voice_intro))
                .setContentText(tutorName)
                .setOngoing(false)
                .setSmallIcon(R.mipmap.ic_launcher)
                .build();
        startForeground(NOTIFICATION_ID, notification);
    }

    class TutorIntroServiceBroadcastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts can arrive when no clip is loaded, for example after a start intent that
            // was not ACTION_PLAY.
            if(player == null){
                return;
            }
            if(intent.getAction().equals(ACTION_PAUSE)){
                player.pause();
                // Passing true also removes the notification; the play branch re-posts the stored
                // one.
                stopForeground(true);
            }else if(intent.getAction().equals(ACTION_PLAY)){
                player.start();
                if(notification != null)
                    startForeground(NOTIFICATION_ID,notification);
            }
        }
    }
}
