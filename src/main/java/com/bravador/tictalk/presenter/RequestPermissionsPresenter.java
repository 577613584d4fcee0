/*
 * Contract for the permission presenter: batch and single permission requests, a grant check,
 * opening the app's settings page, and building refusal messages.
 */
package com.bravador.tictalk.presenter;

public interface RequestPermissionsPresenter extends Presenter {
    void requestSinglePermission(String permission, RequestPermissionsPresemterImpl.OnPermissionRejectedListener listener);
    void requestPermissions();
    boolean isPermissionGranted(String permission);
    void goSetting();
    String getRejectMsg(String permission);
}
