/*
 * Presenter form of the base permission flow, bound to one SnackMsgView per instance.
 * requestPermissions asks for the same six permissions together, counts grants, and once the
 * stream completes shows a non-cancellable dialog for each rejection that asks again. Unlike the
 * singleton manager it has no base-flow flag and no login check. Every grant seen by either
 * request method raises the count, and a completing request that finds it at six starts
 * MainActivity and finishes the view. Display names and messages come from the view's resources
 * through getString in BasePresenterImpl.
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
import com.bravador.tictalk.base.ui.SnackMsgView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class RequestPermissionsPresemterImpl extends BasePresenterImpl implements RequestPermissionsPresenter {
    SnackMsgView view;

    private static final String PACKAGE_URL_SCHEME = "package:";
    /**
     * Reset only by requestPermissions, so it carries over between single requests; navigation
     * fires when a completing request finds it at exactly 6.
     */
    private int grantedPermissionCount = 0;

    /**
     * Turns a rejection into the same dialog that requestPermissions shows, with the message built
     * from the permission's display name.
     */
    OnPermissionRejectedListener rejectedListener = new OnPermissionRejectedListener() {
        @Override
        public void onRejected(String permission) {
            String name = getPermissionName(permission);
            String message = String.format(getString(view,R.string.we_need), name);
            showRequestPermissionDialog(permission, message);
        }
    };

    public interface OnPermissionRejectedListener {
        void onRejected(String permission);
    }

    public RequestPermissionsPresemterImpl(SnackMsgView view) {
        this.view = view;
    }

    @Override
    public void requestPermissions() {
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
                        for (String permission : rejectedPermissions) {
                            String name = getPermissionName(permission);
                            String message = String.format(getString(view,R.string.we_need), name);
                            showRequestPermissionDialog(permission, message);
                        }
                        // All six granted at once goes straight to MainActivity. With rejections
                        // the count stays below 6 and the dialogs' single requests must make up
                        // the difference: for example, 5 grants plus one confirmed dialog grant
                        // reaches 6.
                        if(grantedPermissionCount == 6) {
                            view.finish();
                            view.startActivity(new Intent(view.getContext(), MainActivity.class));
                        }
                    }

                    // Errors are dropped, and RxJava does not call onCompleted after onError, so
                    // neither dialogs nor navigation follow.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Permission permission) {
                        if(!permission.granted) {
                            rejectedPermissions.add(permission.name);
                        } else {
                            // Every grant counts here, with no flag guarding it as in
                            // PermissionManager.
                            grantedPermissionCount++;
                        }
                    }
                });
    }

    @Override
    public void requestSinglePermission(final String permission, final OnPermissionRejectedListener listener) {
        RxPermissions rxPermissions = RxPermissions.getInstance(view.getContext());

        rxPermissions
                .request(permission)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        // Runs after each single request, granted or not, so it sees the count as
                        // onNext left it.
                        if(grantedPermissionCount == 6) {
                            view.startActivity(new Intent(view.getContext(), MainActivity.class));
                            view.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A rejection with a listener is handed to it; with none, as from the
                        // dialog's confirm button, the view is finished.
                        if(!aBoolean) {
                            if(listener != null) {
                                listener.onRejected(permission);
                            } else {
                                view.finish();
                            }
                        } else {
                            // Counts whatever the listener, so a grant asked for by any caller
                            // adds to the base-flow total.
                            grantedPermissionCount++;
                        }
                    }
                });
    }

    @Override
    public boolean isPermissionGranted(String permission) {
        RxPermissions rxPermissions = RxPermissions.getInstance(view.getContext());
        return rxPermissions.isGranted(permission);
    }

    @Override
    public void goSetting() {
        // Opens the system app-details screen for the package named here, where the user can turn
        // permissions on by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse(PACKAGE_URL_SCHEME + "com.bravador.tictalk");
        intent.setData(uri);
        view.startActivity(intent);
    }

    @Override
    public String getRejectMsg(String permission) {
        String name = getPermissionName(permission);
        return String.format(getString(view,R.string.we_need), name);
    }

    private String getPermissionName(String permission) {
        String name = "";
        switch (permission) {
            case Manifest.permission.READ_PHONE_STATE:
                name = getString(view,R.string.read_phone_state);
                break;
            case Manifest.permission.CAMERA:
                name = getString(view,R.string.camera_permission);
                break;
            case Manifest.permission.RECORD_AUDIO:
                name = getString(view,R.string.record_audio);
                break;
            case Manifest.permission.GET_ACCOUNTS:
                name = getString(view,R.string.get_accounts_permission);
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                name = getString(view,R.string.extra_storage);
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
                name = getString(view,R.string.location_permission);
                break;
            // This switch has no case for SYSTEM_ALERT_WINDOW, so it gets the unknow string like
            // any other unlisted permission.
            default:
                name = getString(view,R.string.unknow);
                break;
        }
        return name;
    }

    /**
     * Not cancellable, so the user must pick: confirm asks again with a null listener, which
     * finishes the view on another rejection, and cancel finishes the view.
     */
    private void showRequestPermissionDialog(final String permission, String message) {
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

}
