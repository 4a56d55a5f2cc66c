package com.pelrotia.matchmaker.permission;

/**
 * Receives the outcome of a permission request, keyed by the request code used when requesting.
 */
public interface PermissionCallback {
    // 权限申请成功
    public void onPermissionGranted(int requestCode);

    // 权限申请被拒绝
    public void onPermissionDenied(int requestCode);

    // 权限申请被取消
    public void onPermissionCanceled(int requestCode);
}
