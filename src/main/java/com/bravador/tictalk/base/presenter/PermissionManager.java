/*
 * Process-wide helper that asks for the app's six base runtime permissions and moves a logged-in
 * user on to MainActivity once all six are granted. requestPermissions asks for all six at once,
 * counting grants and collecting rejections. When that stream completes, each rejected permission
 * gets a non-cancellable dialog whose confirm button asks again through requestSinglePermission
 * with no listener. Those single requests keep raising the same count. The one that brings it to
 * six clears the base-flow flag and does the navigation on completion. Cancel on a dialog, or a
 * second rejection, finishes the view.
 */
package com.bravador.tictalk.base.presenter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.bravador.tictalk.R;
import com.bravador.tictalk.app.ui.MainActivity;
import com.bravador.tictalk.base.common.DUser;
import com.bravador.tictalk.base.common.ResourceUtils;
import com.bravador.tictalk.base.common.StringUtils;
import com.bravador.tictalk.base.ui.BaseView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class PermissionManager {
    /**
     * Replaced by every with() call, so later requests, dialogs and navigation all use whichever
     * view registered last.
     */
    BaseView view;
    /**
     * Set at the start of requestPermissions and cleared once the count reaches six. Grants from
     * dialogs (no listener) raise the count only while it is set.
     */
    private boolean isRequestBasePermissions = false;
    private static final String PACKAGE_URL_SCHEME = "package:";
    /**
     * Grants seen in the base flow, reset to 0 by requestPermissions; reaching exactly 6 triggers
     * navigation.
     */
    private int grantedPermissionCount = 0;


    private PermissionManager(){

    }

    /**
     * The holder class is initialized on first use of with(), so the single instance is created
     * then, once, under the JVM's class-initialization rules.
     */
    private static class SingltonHolder{
        private static PermissionManager instance = new PermissionManager();
    }

    public static PermissionManager with(BaseView view){
        PermissionManager manager = SingltonHolder.instance;
        manager.view = view;
        return manager;
    }

    public void requestPermissions() {
        isRequestBasePermissions = true;
        grantedPermissionCount = 0;
        RxPermissions rxPermissions = RxPermissions.getInstance(view.getContext());
        final List<String> rejectedPermissions = new ArrayList<>();
        rxPermissions
                .requestEach(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.GET_ACCOUNTS
                )
                .subscribe(new Subscriber<Permission>() {
                    @Override
                    public void onCompleted() {
                        // Shows one dialog per rejection at the same time; with two rejections two
                        // dialogs stack, and each asks again only for its own permission.
                        for (String permission : rejectedPermissions) {
                            String message = StringUtils.formatString(R.string.we_need,getPermissionName(permission));
                            showRequestPermissionDialog(permission, message);
                        }
                        // Worked case: four grants and two rejections leave the count at 4, so
                        // navigation waits for the dialogs' single requests to add the missing
                        // two. If the user is not logged in, the flag is still cleared and the
                        // view stays open.
                        if(grantedPermissionCount == 6) {
                            if(DUser.with(view.getContext()).isLogin()) {
                                view.finish();
                                view.startActivity(new Intent(view.getContext(), MainActivity.class));
                            }
                            isRequestBasePermissions = false;
                        }
                    }

                    // Errors are dropped, and RxJava does not call onCompleted after onError, so
                    // no dialog and no navigation follow.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Permission permission) {
                        if(!permission.granted) {
                            rejectedPermissions.add(permission.name);
                        } else {
                            if(isRequestBasePermissions) {
                                grantedPermissionCount++;
                            }
                        }
                    }
                });
    }

    /**
     * With a null listener, a rejection finishes the view. During the base flow a grant with a
     * null listener only raises the count.
     */
    public void requestSinglePermission(final String permission, final OnPermissionResultListener listener) {
        RxPermissions rxPermissions = RxPermissions.getInstance(view.getContext());

        rxPermissions
                .request(permission)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        // The flag check means a single request made outside the base flow never
                        // navigates, even if the count still sits at 6.
                        if(grantedPermissionCount == 6 && isRequestBasePermissions) {
                            isRequestBasePermissions = false;
                            if(DUser.with(view.getContext()).isLogin()) {
                                view.startActivity(new Intent(view.getContext(), MainActivity.class));
                                view.finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if(!aBoolean) {
                            if(listener != null) {
                                listener.onRejected(permission);
                            } else {
                                view.finish();
                            }
                        } else {
                            // A grant counts only when it comes from a dialog (no listener) during
                            // the base flow. A grant with a listener goes to onSuccess, and a
                            // dialog grant outside the base flow is dropped.
                            if(isRequestBasePermissions && listener == null) {
                                grantedPermissionCount++;
                            } else {
                                if(listener != null) {
                                    listener.onSuccess(permission);
                                }
                            }
                        }
                    }
                });
    }

    public boolean isPermissionGranted(String permission) {
        RxPermissions rxPermissions = RxPermissions.getInstance(view.getContext());
        return rxPermissions.isGranted(permission);
    }

    public void goSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Opens the system app-details screen for the package named here, where the user can turn
        // permissions on by hand.
        Uri uri = Uri.parse(PACKAGE_URL_SCHEME + "com.bravador.tictalk");
        intent.setData(uri);
        view.startActivity(intent);
    }

    public String getRejectMsg(String permission) {
        String name = getPermissionName(permission);
        return StringUtils.formatString(R.string.we_need, name);
    }

    /**
     * Maps a permission to its display name for the we_need message. SYSTEM_ALERT_WINDOW has a
     * name though the base flow never asks for it, and any other permission gets the unknow
     * string.
     */
    private String getPermissionName(String permission) {
        String name = "";
        switch (permission) {
            case Manifest.permission.READ_PHONE_STATE:
                name = ResourceUtils.getString(R.string.read_phone_state);
                break;
            case Manifest.permission.CAMERA:
                name = ResourceUtils.getString(R.string.camera_permission);
                break;
            case Manifest.permission.RECORD_AUDIO:
                name = ResourceUtils.getString(R.string.record_audio);
                break;
            case Manifest.permission.GET_ACCOUNTS:
                name = ResourceUtils.getString(R.string.get_accounts_permission);
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                name = ResourceUtils.getString(R.string.extra_storage);
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
                name = ResourceUtils.getString(R.string.location_permission);
                break;
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                name = ResourceUtils.getString(R.string.add_alert_window);
                break;
            default:
                name = ResourceUtils.getString(R.string.unknow);
                break;
        }
        return name;
    }

    /**
     * Not cancellable, so back or an outside tap cannot dismiss it. Confirm asks again with a null
     * listener, which finishes the view on another rejection, and cancel finishes the view.
     */
    public void showRequestPermissionDialog(final String permission, String message) {
        new AlertDialog
                .Builder(view.getContext())
                .setTitle(R.string.request_permissions)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestSinglePermission(permission, null);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        view.finish();
                    }
                })
                .show();
    }

    public interface OnPermissionResultListener {
        void onRejected(String permission);
        void onSuccess(String permission);
    }
}
