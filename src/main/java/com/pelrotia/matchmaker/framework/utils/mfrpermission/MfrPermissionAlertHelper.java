/*
 * Shows a delayed dialog asking the user to turn on a denied permission, and passes the button
 * choice to an optional callback. showAlertWithCallback first checks the device against the
 * Manufacturer values; if none matches, it shows a toast and stops. Otherwise a
 * PermissionAlertTask runs on a Timer thread. It waits up to about three seconds for HiGameKit to
 * report a live top activity, then posts to that activity's UI thread to build the dialog. The
 * positive button opens settings through the permission and then calls the callback; the negative
 * button only calls the callback.
 */
package com.pelrotia.matchmaker.framework.utils.mfrpermission;

import android.app.Activity;

import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class MfrPermissionAlertHelper {

    /**
     * Static and shared by all alerts. A call with a non-null callback replaces it, but a call
     * with null leaves the earlier one, so its clicks still reach that callback. Because it is
     * weak, a collected callback is simply skipped.
     */
    private static WeakReference<PermissionAlertCallback> callbackRef;

    /**
     * 30 * 24 * 3600 stays an int (2,592,000); the trailing 1000L makes the last multiplication
     * long, which matters because 2,592,000,000 is beyond int range.
     */
    public static final long ALERT_PERIOD_MILLIS = 30 * 24 * 3600 * 1000L;
    public static final String NOTIFICATION_ALERT_PERIOD_KEY = "KEY_NOTIFICATION_ALERT_PERIOD";

    /**
     * 不传回调的默认方式
     *
     * @param permission
     */
    public static void showAlert(MfrPermission permission) {
        // Passing null keeps whatever callback an earlier call stored.
        showAlertWithCallback(permission, null);
    }


    public static void showAlertWithCallback(MfrPermission permission, PermissionAlertCallback callback) {
        if (permission == null) return;

        // For an unsupported manufacturer the toast has already been shown inside the check, so no
        // dialog follows.
        if (!isCurrentManufacturerSupported(permission)) return;

        if (callback != null) {
            callbackRef = new WeakReference<>(callback);
        }

        // Each call starts its own Timer thread; the task runs after 300 ms and then ends it.
        Timer timer = new Timer();
        timer.schedule(new PermissionAlertTask(permission, timer),
                300);
    }

    private static boolean isCurrentManufacturerSupported(MfrPermission permission) {
        // A match by any one Manufacturer constant is enough; the permission plays no part in the
        // check and is used only for the toast text.
        for (Manufacturer manufacturer : Manufacturer.values()) {
            if (manufacturer.isCurrentMfr()) {
                return true;
            }
        }

        showPermissionToast(permission);

        return false;
    }

    private static void showPermissionToast(MfrPermission permission) {
        // An unlisted permission leaves this empty and ToastUtil.show receives an empty string.
        String showToast = "";
        if (MfrPermission.Camera.equals(permission)) {
            showToast = "你现在无法使用相机功能,请开启“相机”权限";
        } else if (MfrPermission.Microphone.equals(permission)) {
            showToast = "你现在无法使用录音功能,请开启“麦克风”权限";
        } else if (MfrPermission.Location.equals(permission)) {
            showToast = "你现在无法使用定位功能,请开启“位置”权限";
        } else if (MfrPermission.Notification.equals(permission)) {
            showToast = "开启通知权限，不错过好友的重要消息";
        }
        ToastUtil.show(showToast);
    }

    public interface PermissionAlertCallback {
        void positiveClick();

        void negativeClick();
    }

    public interface OnRetionaleDialogClickListener extends PermissionAlertCallback {
    }

    /**
     * Keeps its own Timer so that run can cancel it. This is a one-shot schedule, and cancelling
     * lets the timer thread end once run returns.
     */
    private static class PermissionAlertTask
            extends TimerTask {

        MfrPermission permission;
        Timer timer;

        public PermissionAlertTask(MfrPermission permission, Timer timer) {
            this.permission = permission;
            this.timer = timer;
        }

        @Override
        public void run() {
            timer.cancel();
            long startTime = System.currentTimeMillis();
            // Polls in 100 ms steps; the timeout is checked after each step, so the wait tops out
            // near 3.1 s (about 30 sleeps).
            while (HiGameKit.getTopActivity() == null || HiGameKit.getTopActivity().isFinishing()) {
                try {
                    Thread.sleep(100);
                    Activity activity = HiGameKit.getTopActivity();
                    // Breaks as soon as one exists that is not finishing.
                    if (activity != null && !activity.isFinishing()) break;
                } catch (InterruptedException e) {
                    // keep waiting until the timeout below
                }

                if (System.currentTimeMillis() - startTime > 3000) {
                    Log4Android.getInstance().warn("wait valid top activity too long time");
                    return;
                }
            }
            // Read again after the loop, because the top activity can change or start finishing
            // between checks.
            Activity activity = HiGameKit.getTopActivity();
            if (activity == null || activity.isFinishing()) return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked once more on the UI thread, since the activity may finish between
                    // posting this Runnable and running it.
                    Activity activity = HiGameKit.getTopActivity();
                    if (activity == null || activity.isFinishing()) return;
                    String title = "";
                    String msg = "";

                    // An unlisted permission leaves both title and message empty, while the
                    // forbidden text is still appended below.
                    if (MfrPermission.Camera.equals(permission)) {
                        title = "“相机”权限申请";
                        msg = "你现在无法使用相机功能";
                    } else if (MfrPermission.Microphone.equals(permission)) {
                        title = "“麦克风”权限申请";
                        msg = "你现在无法使用录音功能";
                    } else if (MfrPermission.Location.equals(permission)) {
                        title = "“位置”权限申请";
                        msg = "你现在无法使用定位功能";
                    } else if (MfrPermission.Notification.equals(permission)) {
                        title = "“通知”权限申请";
                        msg = "开启通知权限，不错过好友的重要消息";
                    }

                    // The body is the short message, a blank line, then the permission's own
                    // settings instructions.
                    AlertUtil.showPinkDialog(activity, title, msg + "\n\n" + permission.getForbiddenText(),
                            "允许", "禁止", new AlertUtil.DialogListener() {
                                @Override
                                public void positiveClick() {
                                    try {
                                        // Exceptions from opening settings are printed and
                                        // swallowed, so the callback below still runs.
                                        permission.gotoSetting(activity);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The reference is null when no callback was ever given, and
                                    // get() returns null once it has been collected; either way
                                    // the click ends here.
                                    if (callbackRef == null) return;
                                    PermissionAlertCallback cb = callbackRef.get();
                                    if (cb == null) return;

                                    cb.positiveClick();
                                }

                                @Override
                                public void negativeClick() {
                                    if (callbackRef == null) return;
                                    PermissionAlertCallback cb = callbackRef.get();
                                    if (cb == null) return;

                                    cb.negativeClick();
                                }
                            });
                }
            });
        }
    }


}
