/*
 * Wraps a BaseActivity to check and request runtime permissions through the PermissionManager
 * singleton, and shows a guide dialog when permissions are missing. The request methods return
 * true when nothing needs asking; otherwise they start a request and return false. The activity
 * must then pass its result into onRequestPermissionsResult, which routes it to the stored
 * callback. That callback field is shared: requestPermission, requestPermissions and setCallback
 * each overwrite it, so the most recent one receives later results. The guide dialog is built once
 * and reused, and each show updates its message, title and dismiss behaviour.
 */
package com.pelrotia.matchmaker.permission;

import android.content.DialogInterface;

import com.talvetra.framework.base.BaseActivity;
import com.talvetra.momo.android.view.dialog.BaseAlertDialog;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.List;

/**
 * <p>Description:权限检查工具类</p>
 */

public class PermissionChecker {
    //访问相机/麦克风权限
    public static final int REQUEST_CODE_CAMERA_MIC = 10001;

    private BaseActivity activity;
    private PermissionCallback callback;
    /**
     * Created lazily by showDialog on first use and reused for the checker's lifetime.
     */
    private BaseAlertDialog dialog;

    public PermissionChecker(BaseActivity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public PermissionChecker(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Checked inside dialog click and dismiss handlers, which can fire after the activity has
     * started finishing.
     */
    private boolean isActivityAlive() {
        return activity != null && !activity.isFinishing();
    }

    /**
     * 目标权限中没有被禁止的
     */
    public boolean hasAllPermissions(String[] ippPermissions) {
        List<String> needReqPermissionsList = PermissionManager.getInstance().getDeniedPermissions(activity, ippPermissions);
        // A null list from the manager counts the same as an empty one, meaning every permission
        // is held.
        if (needReqPermissionsList != null && needReqPermissionsList.size() > 0) {
            return false;
        }
        return true;
    }

    /**
     * 回调方法
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Returns without notifying the callback, so an empty or null result produces no granted,
        // denied or canceled event.
        if (grantResults == null || grantResults.length == 0) {
            return;
        }
        // 回调
        if (PermissionManager.getInstance().isAllGranted(grantResults)) {
            if (callback != null) {
                callback.onPermissionGranted(requestCode);
            }
        } else if (callback != null) {
            callback.onPermissionDenied(requestCode);
        }
    }


    /**
     * @Description: 获取权限申请的理由文案
     */
    public String getPermissionRationale(int requestCode) {
        // Only REQUEST_CODE_CAMERA_MIC has rationale text; any other code yields an empty string.
        switch (requestCode) {
            case REQUEST_CODE_CAMERA_MIC:
                return "\u95ea\u914d\u9700\u4f7f\u7528\u76f8\u673a\u548c\u9ea6\u514b\u98ce\u6743\u9650\uff0c\u4ee5\u6b63\u5e38\u4f7f\u7528\u62cd\u7167\u3001\u89c6\u9891\u3001\u76f4\u64ad\u7b49\u529f\u80fd\u3002\n\n\u8bf7\u5728\u8bbe\u7f6e-\u5e94\u7528-\u95ea\u914d-\u6743\u9650\u4e2d\u5f00\u542f\u76f8\u5e94\u6743\u9650\u3002";
            default:
                return "";
        }
    }

    /**
     * Replaces the shared callback before requesting, so a result still pending from an earlier
     * request is delivered here too.
     */
    public boolean requestPermission(PermissionCallback callback, String permission, int requestCode) {
        this.callback = callback;
        return requestSinglePermission(permission, requestCode);
    }

    public boolean requestPermissions(PermissionCallback callback, String[] ippPermissions, int requestCode) {
        this.callback = callback;
        return requestMultiplePermissions(ippPermissions, requestCode);
    }


    /**
     * 申请单个
     */
    public boolean requestSinglePermission(String permission, int requestCode) {
        boolean hasPermission = PermissionManager.getInstance().hasPermission(activity, permission);
        if (hasPermission) {
            return true;
        }
        PermissionManager.getInstance().requestPermission(activity, permission, requestCode);
        return false;
    }

    /**
     * 目标权限
     */
    public boolean requestMultiplePermissions(String[] ippPermissions, int requestCode) {
        List<String> needReqPermissionsList = PermissionManager.getInstance().getDeniedPermissions(activity, ippPermissions);
        if (needReqPermissionsList != null && needReqPermissionsList.size() > 0) {
            // Only the permissions still denied are requested. For example, asking for camera and
            // mic with camera already granted requests mic alone.
            PermissionManager.getInstance().requestPermissions(activity, needReqPermissionsList.toArray(new String[]{}), requestCode);
            return false;
        }
        return true;
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows the guide for a page key, and never finishes the activity on dismiss.
     */
    public void showPermissionTip(String page) {
        showDialogForKey(page, false);
    }

    public void showDialog(String title, String message, boolean resultFinishAct) {
        // The first call builds the dialog with this message; later calls reuse it and only
        // replace the message.
        if (dialog == null) {
            dialog = new PermissionGuideDialog(activity, message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (!isActivityAlive()) return;
                    activity.closeDialog();
                }
            }, null);
        } else {
            dialog.setMessage(message);
        }
        // An empty title leaves the previous title, or the dialog's default, in place.
        if (!StringUtils2.isEmpty(title)) {
            dialog.setTitle(title);
        }
        // A false flag does not clear a dismiss listener set by an earlier call on the reused
        // dialog.
        if (resultFinishAct) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!isActivityAlive()) return;
                    activity.finish();
                }
            });
        }
        // Skips showing again when it is already visible; the message and title changes above
        // still reach the visible dialog.
        if (!dialog.isShowing()) activity.showDialog(dialog);
    }


    public void showDialogForKey(String key, boolean resultFinishAct) {
        // Title and message are both looked up with the same key.
        showDialog(PermissionManager.getInstance().getPermissionTitle(key), PermissionManager.getInstance().getPermissionMessage(key), resultFinishAct);
    }

    public boolean checkPermissions(String[] permissions) {
        return hasAllPermissions(permissions);
    }
}
