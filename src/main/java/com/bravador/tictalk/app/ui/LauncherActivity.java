/*
 * Launcher screen that shows its layout and, two seconds after creation, hands control to a
 * permissions presenter to request what the app needs. The activity is the presenter's view: the
 * presenter is built with this activity and reaches back through showSnackbarMessage and
 * getContext. The presenter is assigned in onCreated before the delayed message is posted, so it
 * is set when the handler fires.
 */
package com.bravador.tictalk.app.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.presenter.RequestPermissionsPresemterImpl;
import com.bravador.tictalk.base.presenter.RequestPermissionsPresenter;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.base.ui.SnackMsgView;

public class LauncherActivity extends SecondActivity implements SnackMsgView{

    /**
     * Created in onCreated; the delayed handler and checkPermission both call through it.
     */
    RequestPermissionsPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void onCreated() {
        // Must be assigned before countTime posts its message, because the handler uses this field
        // when the message arrives.
        presenter = new RequestPermissionsPresemterImpl(this);
        countTime();
    }

    @Override
    public void setContentDataView(int contentViewId) {
        setContentView(contentViewId);
    }

    @Override
    public void showSnackbarMessage(String msg) {
        // Anchors the message on the window's root view, so it does not depend on any particular
        // view in the inflated layout.
        Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), msg, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void countTime() {
        // The anonymous Handler binds to the looper of the thread that creates it, here the UI
        // thread, so the presenter call runs there.
        Handler handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                // Only message code 0 is acted on; any other code passes through with no effect.
                switch (msg.what) {
                    case 0:
                        presenter.requestPermissions();
                        break;

                }
            }
        };
        // Posts message 0 with a 2000 ms delay, giving two seconds of splash before permissions
        // are requested.
        handler.sendEmptyMessageDelayed(0, 2000);
    }


    private void checkPermission() {
        // One listener is shared by every request below: a rejection shows a dialog whose confirm
        // button finishes the activity.
        RequestPermissionsPresemterImpl.OnPermissionRejectedListener  rejectedListener = new RequestPermissionsPresemterImpl.OnPermissionRejectedListener() {
            @Override
            public void onRejected(String permission) {
                new AlertDialog.Builder(getContext().getApplicationContext())
                                        .setTitle(R.string.request_permissions)
                        .setMessage(R.string.we_have_to_close_app_for_dont_have_required_permission)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                })
                                        .show();

            }
        };
            // Requests six permissions one call at a time, in this order, each with the same
            // rejection listener.
            presenter.requestSinglePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, rejectedListener);
            presenter.requestSinglePermission(Manifest.permission.GET_ACCOUNTS, rejectedListener);
            presenter.requestSinglePermission(Manifest.permission.RECORD_AUDIO, rejectedListener);
            presenter.requestSinglePermission(Manifest.permission.READ_PHONE_STATE, rejectedListener);
            presenter.requestSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION, rejectedListener);
            presenter.requestSinglePermission(Manifest.permission.CAMERA, rejectedListener);

    }


}
