/*
 * Contract for the presenter that runs the base runtime-permission flow, asks again after a
 * rejection, and opens the app's settings screen.
 */
package com.bravador.tictalk.base.presenter;

public interface RequestPermissionsPresenter extends Presenter {

    void requestPermissions();

    void requestSinglePermission(String permission, RequestPermissionsPresemterImpl.OnPermissionRejectedListener rejectedListener);

    boolean isPermissionGranted(String permission);

    void goSetting();

    String getRejectMsg(String permission);
}
