/*
 * Builds an ongoing call notification from a custom RemoteViews layout showing the peer's name,
 * avatar and talk time. Tapping it reopens the call screen, and its hang-up button sends a
 * broadcast. init() must run first because updateTime() and remove() use the views, manager and
 * notification it creates. The notification is posted by updateTime() and, once the avatar loads,
 * by Picasso, both under id 10, and it is taken down by remove().
 */
package com.bravador.tictalk.session.audio;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.squareup.picasso.Picasso;
import com.bravador.tictalk.R;
import com.bravador.tictalk.app.MyApplication;
import com.bravador.tictalk.session.SessionHelper;
import com.bravador.tictalk.session.audio.ui.VoiceCallActivity;

public class SessionRemoteViewHolder {

    private Context context;
    private RemoteViews remoteView;
    private NotificationManager notificationManager;
    /**
     * Static, so shared by all instances; init() sets it to true.
     */
    public static boolean isRemoteShow = false;
    private Notification notification;

    private String userName;
    private String userAvatar;

    /**
     * Action of the hang-up broadcast; a receiver must register for this action to get it.
     */
    public static final String broadCastName = "AudioCallControl";

    private final static String REMOTE_VIEW_ACTION = "remote_view_action";
    private final static int REMOTE_VIEW_ACTION_HANGUP = 2;
    public final static int REMOTE_NOTIFICATION_AUDIO_CONTROL_TAG = 10;


    public SessionRemoteViewHolder(String userName, String userAvatar){
        this.userName = userName;
        this.userAvatar = userAvatar;
    }


    /**
     * The RemoteViews must exist before initNotification(), and the notification must exist before
     * the Picasso call, which reposts it under id 10 when the avatar arrives.
     */
    public void init(){
        context = MyApplication.get();
        remoteView = new RemoteViews(context.getPackageName(), R.layout.item_audio_call_remote);
        remoteView.setTextViewText(R.id.user_name, userName);
        PendingIntent openIntent = getOpenIntent();
        PendingIntent hangUpIntent = getHangUpIntent();
        remoteView.setOnClickPendingIntent(R.id.hang_up_button, hangUpIntent);
        initNotification(openIntent);
        if(userAvatar != null) Picasso.with(context).load(userAvatar).into(remoteView, R.id.user_avatar, REMOTE_NOTIFICATION_AUDIO_CONTROL_TAG, notification);
        isRemoteShow = true;
    }

    private void initNotification(PendingIntent intent){
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new NotificationCompat.Builder(context)
                .setContent(remoteView)
                .setContentIntent(intent)
                .setOngoing(true)
                .setSmallIcon(R.drawable.jpush_notification_icon)
                .build();
    }


    /**
     * With request code 0 and FLAG_UPDATE_CURRENT, a later call replaces the extras of an existing
     * matching PendingIntent, so the intent carries the current call data.
     */
    private PendingIntent getOpenIntent(){
        Intent localIntent = new Intent(context, VoiceCallActivity.class);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        localIntent.putExtra("KEY_CALL_DATA", SessionHelper.getInstance().getData());
        localIntent.putExtra("KEY_IN_CALLING", true);
        localIntent.putExtra("source", 2);
        return  PendingIntent.getActivity(context, 0, localIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent getHangUpIntent(){
        Intent hangUpIntent = new Intent(broadCastName);
        hangUpIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Extra value 2 tells the receiver to hang up.
        hangUpIntent.putExtra(REMOTE_VIEW_ACTION, REMOTE_VIEW_ACTION_HANGUP);
        return PendingIntent.getBroadcast(context, 11, hangUpIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Re-posting under the same notification id updates it in place, so this is called repeatedly
     * to refresh the talk time.
     */
    public void updateTime(){
            remoteView.setTextViewText(R.id.talking_time, SessionHelper.getInstance().getSessionDurationStr());
            notificationManager.notify(REMOTE_NOTIFICATION_AUDIO_CONTROL_TAG, notification);
    }

    public void remove(){
        notificationManager.cancel(REMOTE_NOTIFICATION_AUDIO_CONTROL_TAG);
    }

}
