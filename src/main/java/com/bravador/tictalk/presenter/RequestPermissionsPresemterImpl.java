/*
 * Asks the user for six runtime permissions in one batch, re-asks each refused one through a
 * dialog that cannot be dismissed, and opens MainActivity once all six are granted.
 * requestPermissions counts grants in grantedPermissionCount and collects refusals. When the batch
 * completes, it shows one dialog per refusal, and the dialog's confirm button calls
 * requestSinglePermission, which adds to the same counter. The counter is shared by every request
 * this instance makes, so the check for six sees grants from the batch and later single requests
 * together. Refusing again from a dialog, or cancelling it, finishes the view.
 */
package com.bravador.tictalk.presenter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.bravador.tictalk.R;
import com.bravador.tictalk.view.ui.activity.MainActivity;
import com.bravador.tictalk.view.view.SnackMsgView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class RequestPermissionsPresemterImpl extends BasePresenterImpl
        implements RequestPermissionsPresenter {
    SnackMsgView view;
    /**
     * Number of grants seen so far across both request methods; it is never reset, and reaching
     * exactly 6 is the signal to move on to MainActivity.
     */
    int grantedPermissionCount = 0;

    public RequestPermissionsPresemterImpl(SnackMsgView view) {
        this.view = view;
    }

    @Override
    public void requestPermissions() {

        // Filled by onNext and read only in onCompleted, after RxPermissions has emitted one
        // result for each of the six permissions.
        final List<String> rejectedPermissions = new ArrayList<>();
        RxPermissions.getInstance(view.getContext())
                .requestEach(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.GET_ACCOUNTS)
                .subscribe(new Subscriber<Permission>() {
                    @Override
                    public void onCompleted() {

                        // Each refusal gets its own dialog, so two refusals open two dialogs at
                        // once.
                        for (String p : rejectedPermissions) {
                            String permissionName = getPermissionName(p);
                            String msg = String.format(getString(view, R.string.we_need), permissionName);
                            showRequestPermissionDialog(p, msg);
                        }

                        // True only when all six were granted in this batch; e.g. 4 granted and 2
                        // refused leaves the count at 4, and the re-request dialogs must bring it
                        // to 6.
                        if (grantedPermissionCount == 6) {
                            view.finish();
                            view.startActivity(new Intent(view.getContext(), MainActivity.class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Permission permission) {

                        if (!permission.granted) {
                            rejectedPermissions.add(permission.name);
                        } else {
                            grantedPermissionCount++;
                        }
                    }
                });
    }

    /**
     * Requests one permission; a grant adds to the shared counter, and a refusal goes to listener,
     * or finishes the view when listener is null, as it is when called from the dialog's confirm
     * button.
     */
    @Override
    public void requestSinglePermission(final String permission, final OnPermissionRejectedListener listener) {

        RxPermissions.getInstance(view.getContext()).request(permission)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                        // Reached after each single request, granted or not; in the example of 4
                        // granted and 2 refused, the second successful re-request lifts the count
                        // from 5 to 6 and launches MainActivity here.
                        if (grantedPermissionCount == 6) {
                            view.startActivity(new Intent(view.getContext(), MainActivity.class));
                            view.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean isGranted) {
                        // handle permission result.
                        if (!isGranted) {
                            if (listener != null) {
                                listener.onRejected(permission);
                            } else {
                                view.finish();
                            }
                        } else {
                            grantedPermissionCount++;
                        }
                    }
                });
    }

    /**
     * Lets a caller react to a refusal in requestSinglePermission instead of having the view
     * finished.
     */
    public interface OnPermissionRejectedListener {
        void onRejected(String rejectedPermission);
    }

    @Override
    public boolean isPermissionGranted(String permission) {
        return RxPermissions.getInstance(view.getContext()).isGranted(permission);
    }


    @Override
    public void goSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Gives "package:com.bravador.tictalk", which opens this app's page in the system
        // settings.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + "com.bravador.tictalk"));
        view.startActivity(intent);
    }

    @Override
    public String getRejectMsg(String permission) {

        return String.format(getString(view, R.string.we_need), getPermissionName(permission));
    }


    /**
     * Maps a permission constant to its display-name string; any permission outside the six
     * requested ones falls back to R.string.unknow.
     */
    final String getPermissionName(String permission) {

        String permissionName;
        switch (permission) {
            case Manifest.permission.READ_PHONE_STATE:
                permissionName = getString(view, R.string.read_phone_state);
                break;
            case Manifest.permission.CAMERA:
                permissionName = getString(view, R.string.camera_permission);
                break;
            case Manifest.permission.RECORD_AUDIO:
                permissionName = getString(view, R.string.record_audio);
                break;
            case Manifest.permission.GET_ACCOUNTS:
                permissionName = getString(view, R.string.get_accounts_permission);
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                permissionName = getString(view, R.string.extra_storage);
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
                permissionName = getString(view, R.string.location_permission);
                break;
            default:
                permissionName = getString(view, R.string.unknow);
        }
        return permissionName;
    }


    /**
     * The dialog cannot be dismissed by back or an outside touch, so the only ways out are
     * confirm, which requests the permission again with no listener, and cancel, which finishes
     * the view.
     */
    final void showRequestPermissionDialog(final String permission, String msg) {

        new AlertDialog.Builder(view.getContext())
                .setTitle(R.string.request_permissions)
                .setMessage(msg)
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


    private static final String PACKAGE_URL_SCHEME = "package:";

    /**
     * Passing this to requestSinglePermission turns a refusal into a new request dialog for the
     * same permission, so the user is asked again instead of the view finishing.
     */
    OnPermissionRejectedListener rejectedListener = new OnPermissionRejectedListener() {

        @Override
        public void onRejected(String permission) {

            String permissionName = getPermissionName(permission);
            String msg = String.format(getString(view, R.string.we_need), permissionName);
            showRequestPermissionDialog(permission, msg);
        }
    };
}
