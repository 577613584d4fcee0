/*
 * Receives JPush broadcasts and acts on two of them, with BaseApplication.isForgroundRunning
 * choosing which one acts. In the foreground, a custom message is re-broadcast under an
 * app-specific action. In the background, opening a notification starts MainActivity with the push
 * extras.
 */
package com.bravador.tictalk.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.bravador.tictalk.app.ui.MainActivity;
import com.bravador.tictalk.base.BaseApplication;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 继承BroadcastReceiver，自定义接收消息的广播接收器
 * 接收Registeration ID、自定义消息、通知消息打开
 */
public class PushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    /**
     * 当收到通知时的动作
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Actions are compared constant-first, so a null action matches no branch instead of
        // throwing.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            processCustomMessage(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // The main screen is opened only when the app is not in front; in the foreground the
            // tap does nothing here.
            if(!BaseApplication.isForgroundRunning()){
                Intent i = new Intent(context, MainActivity.class);
                // The whole JPush bundle is passed on, so MainActivity can read the push fields
                // from its intent.
                i.putExtras(bundle);
                // NEW_TASK is needed because a receiver's Context is not an Activity, and setFlags
                // clears any flags set before it.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity gets the intent through
                // onNewIntent instead of a second copy being created.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(i);
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            // rich push callbacks are ignored
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if(!bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()){
                    try {
                        JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                        Iterator<String> it =  json.keys();

                        while (it.hasNext()) {
                            String myKey = it.next().toString();
                            sb.append("\nkey:" + key + ", value: [" +
                                    myKey + " - " +json.optString(myKey) + "]");
                        }
                    } catch (JSONException e) {
                    }

                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    // forwards a custom message as a broadcast while the app is in the foreground
    private void processCustomMessage(Context context, Bundle bundle) {
        // When the app is in the background, the message is dropped rather than queued or shown.
        if (BaseApplication.isForgroundRunning()) {
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // Listeners must register for this exact action string to receive the forwarded
            // message.
            Intent msgIntent = new Intent("com.bravador.tictalk.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            // The extras are parsed only as a check: the raw string is forwarded only when it is a
            // JSON object with at least one key. For "{}" or malformed text, the intent carries no
            // extras entry but is still sent.
            if(extras != null && !extras.isEmpty()) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (extraJson != null && extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {

                }

            }
            context.sendBroadcast(msgIntent);
        }
    }
}
