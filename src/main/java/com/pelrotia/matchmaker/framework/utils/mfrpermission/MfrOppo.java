/*
 * Supplies the manufacturer-specific parts of the permission flow: a label, the instructions shown
 * when a permission is denied, and the way to open the matching system settings screen.
 * getForbiddenText builds a settings path around FlavorNameUtil.getDisplayName() for the four
 * known permissions. gotoSetting starts explicit component intents and falls back to other
 * components when a start throws. An exception leaves gotoSetting only when the last fallback on
 * its branch also fails.
 */
package com.pelrotia.matchmaker.framework.utils.mfrpermission;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.talvetra.mmutil.log.Log4Android;
import com.pelrotia.matchmaker.device.DeviceUtils;
import com.pelrotia.matchmaker.util.FlavorNameUtil;

class MfrOppo implements MfrPermissionHandler {

    @Override
    public String getMfrString() {
        return "Oppo";
    }

    @Override
    public String getForbiddenText(MfrPermission permission) {
        // Enum constants are compared by reference, so a null or unlisted permission matches no
        // branch and gets the empty string.
        if (MfrPermission.Notification == permission) {
            // The display name sits inside the path so the user is pointed to this app's own entry
            // in the system list.
            return "请在「手机设置」—「通知与状态栏」—「通知管理」「" + FlavorNameUtil.getDisplayName()
                    + "」打开「允许通知」";
        } else if (MfrPermission.Location == permission) {
            return "请在「手机管家」—「权限隐私」—「应用权限管理」—「" + FlavorNameUtil.getDisplayName() + "」开启「读取位置信息」";
        } else if (MfrPermission.Microphone == permission) {
            return "请在「手机管家」—「权限隐私」—「应用权限管理」—「" + FlavorNameUtil.getDisplayName() + "」开启「录音或通话录音」";
        } else if (MfrPermission.Camera == permission) {
            return "请在「手机管家」—「权限隐私」—「应用权限管理」—「" + FlavorNameUtil.getDisplayName() + "」开启「使用摄像头」";
        } else {
            return "";
        }
    }

    @Override
    public void gotoSetting(Context context, MfrPermission permission) throws Exception {
        // Notification permission opens a notification-manager screen; every other permission goes
        // to a permission-manager screen instead.
        if (MfrPermission.Notification == permission) {
            try {
                // This is a substring match, so any model string that contains the checked text,
                // including longer variant names, takes the first component; all other models take
                // the second.
                if (DeviceUtils.getModel().contains("OPPO R9")) {
                    Intent intent = new Intent();
                    // NEW_TASK is required because the context need not be an Activity, and
                    // starting an activity from a non-Activity context without this flag throws.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ComponentName componentName = new ComponentName(
                            "com.coloros.notificationmanager",
                            "com.coloros.notificationmanager.NotificationCenterActivity"
                    );
                    intent.setComponent(componentName);
                    // If the component is not installed, startActivity throws and control moves to
                    // the catch below.
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ComponentName componentName = new ComponentName(
                            "com.oppo.notification.center",
                            "com.oppo.notification.center.NotificationCenterActivity"
                    );
                    intent.setComponent(componentName);
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                // The failure is logged and the first notification component is tried. If this
                // start also throws, the exception passes to the caller of gotoSetting.
                Log4Android.getInstance().error(e);
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName componentName = new ComponentName(
                        "com.coloros.notificationmanager",
                        "com.coloros.notificationmanager.NotificationCenterActivity"
                );
                intent.setComponent(componentName);
                context.startActivity(intent);
            }
        } else {
            try {
                //方式1
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName componentName = new ComponentName("com.color.safecenter",
                        "com.color.safecenter.permission.PermissionManagerActivity");
                intent.setComponent(componentName);
                context.startActivity(intent);
            } catch (Exception e) {
                // Each failed target is logged before the next one is tried, so up to three
                // attempts happen in order.
                Log4Android.getInstance().error(e);
                try {
                    //方式2
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ComponentName componentName = new ComponentName("com.coloros.safecenter",
                            "com.coloros.safecenter.permission.PermissionManagerActivity");
                    intent.setComponent(componentName);
                    context.startActivity(intent);
                } catch (Exception e2) {
                    Log4Android.getInstance().error(e2);
                    //方式3
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.coloros.safecenter" );
                    if (intent == null) {
                        // This is the one place this branch throws its own exception, once all
                        // three targets have failed.
                        throw new Exception("com.coloros.safecenter not exist");
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        }
    }
}
