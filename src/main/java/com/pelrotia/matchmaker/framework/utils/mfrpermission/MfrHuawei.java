/*
 * Gives maker-specific guidance for four permissions. getForbiddenText returns instruction text
 * with the app's display name for Notification, Camera, Location and Microphone. gotoSetting opens
 * a screen in the system manager package through an explicit component. Notification goes to a
 * notification-management activity. Every other permission goes to a permission-manager activity
 * that receives the package name, and if that launch throws, a settings permission activity opens
 * instead. The class keeps no instance state.
 */
package com.pelrotia.matchmaker.framework.utils.mfrpermission;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.talvetra.mmutil.log.Log4Android;
import com.pelrotia.matchmaker.util.FlavorNameUtil;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class MfrHuawei
implements MfrPermissionHandler {
    private static transient boolean[] $jacocoData;

    /* Lazily fetches the coverage probe array. */
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) return probes;
        probes = Offline.getProbes(-2536878428630939721L, "com/pelrotia/matchmaker/framework/utils/mfrpermission/MfrHuawei", 32);
        $jacocoData = probes;
        return probes;
    }

    MfrHuawei() {
        boolean[] probes = MfrHuawei.$jacocoInit();
        probes[0] = true;
    }

    @Override
    public String getMfrString() {
        // A constant label for this handler, the same on every call.
        MfrHuawei.$jacocoInit()[1] = true;
        return "Huawei";
    }

    @Override
    public String getForbiddenText(MfrPermission mfrPermission) {
        boolean[] probes = MfrHuawei.$jacocoInit();
        // Compares the enum by identity. Each branch puts FlavorNameUtil.getDisplayName() between
        // fixed text, so the app name is read fresh on each call.
        if (mfrPermission == MfrPermission.Notification) {
            probes[2] = true;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\u8bf7\u5728\u300c\u624b\u673a\u8bbe\u7f6e\u300d\u2014\u300c\u901a\u77e5\u4e2d\u5fc3\u300d\u2014\u300c");
            stringBuilder.append(FlavorNameUtil.getDisplayName());
            stringBuilder.append("\u300d\u6253\u5f00\u300c\u5141\u8bb8\u300d");
            String text = stringBuilder.toString();
            probes[3] = true;
            return text;
        }
        if (mfrPermission == MfrPermission.Camera) {
            probes[4] = true;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\u8bf7\u5728\u300c\u624b\u673a\u8bbe\u7f6e\u300d\u2014\u300c\u6743\u9650\u7ba1\u7406\u300d-\u300c\u8c03\u7528\u6444\u50cf\u5934\u300d\u2014\u300c");
            stringBuilder.append(FlavorNameUtil.getDisplayName());
            stringBuilder.append("\u300d\u6253\u5f00\u300c\u5141\u8bb8\u300d");
            String text = stringBuilder.toString();
            probes[5] = true;
            return text;
        }
        if (mfrPermission == MfrPermission.Location) {
            probes[6] = true;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\u8bf7\u5728\u300c\u624b\u673a\u8bbe\u7f6e\u300d\u2014\u300c\u6743\u9650\u7ba1\u7406\u300d-\u300c\u8bfb\u53d6\u4f4d\u7f6e\u4fe1\u606f\u300d\u2014\u300c");
            stringBuilder.append(FlavorNameUtil.getDisplayName());
            stringBuilder.append("\u300d\u6253\u5f00\u300c\u5141\u8bb8\u300d");
            String text = stringBuilder.toString();
            probes[7] = true;
            return text;
        }
        if (mfrPermission == MfrPermission.Microphone) {
            probes[8] = true;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\u8bf7\u5728\u300c\u624b\u673a\u8bbe\u7f6e\u300d\u2014\u300c\u6743\u9650\u7ba1\u7406\u300d-\u300c\u5f55\u97f3\u300d\u2014\u300c");
            stringBuilder.append(FlavorNameUtil.getDisplayName());
            stringBuilder.append("\u300d\u6253\u5f00\u300c\u5141\u8bb8\u300d");
            String text = stringBuilder.toString();
            probes[9] = true;
            return text;
        }
        // Any other permission, and null, gets an empty string, so callers must handle empty text.
        probes[10] = true;
        return "";
    }

    @Override
    public void gotoSetting(Context context, MfrPermission mfrPermission) throws Exception {
        boolean[] probes = MfrHuawei.$jacocoInit();
        Intent intent = null;
        // This branch has no try. If the activity is missing, startActivity throws
        // ActivityNotFoundException, which goes straight to the caller through the throws clause.
        if (mfrPermission == MfrPermission.Notification) {
            probes[12] = true;
            intent = new Intent();
            probes[13] = true;
            ComponentName componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.notificationmanager.ui.NotificationManagmentActivity");
            probes[14] = true;
            intent.setComponent(componentName);
            probes[15] = true;
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            probes[16] = true;
            context.startActivity(intent);
            probes[17] = true;
        } else {
            probes[11] = true;
            // Only the non-notification path has its own fallback, and it applies to every
            // permission other than Notification, including null.
            try {
                intent = new Intent();
                probes[18] = true;
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                probes[19] = true;
                // Passes this app's package name under the key "packageName" for the target screen
                // to read.
                intent.putExtra("packageName", context.getPackageName());
                probes[20] = true;
                ComponentName componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.GtActivity");
                probes[21] = true;
                intent.setComponent(componentName);
                probes[22] = true;
                context.startActivity(intent);
            }
            catch (Exception exception) {
                probes[24] = true;
                Log4Android.getInstance().logException(exception);
                probes[25] = true;
                intent = new Intent();
                probes[26] = true;
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                probes[27] = true;
                ComponentName componentName = new ComponentName("com.android.settings", "com.android.settings.permission.TabItem");
                probes[28] = true;
                intent.setComponent(componentName);
                probes[29] = true;
                context.startActivity(intent);
                probes[30] = true;
                probes[31] = true;
                return;
            }
            probes[23] = true;
        }
        probes[31] = true;
    }
}
