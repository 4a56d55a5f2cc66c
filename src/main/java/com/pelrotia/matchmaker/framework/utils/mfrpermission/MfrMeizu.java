/*
 * Maker-specific handler. getForbiddenText returns guidance text for Notification, Location,
 * Microphone and Camera, each with FlavorNameUtil.getDisplayName() embedded. gotoSetting opens one
 * app-security screen, found by intent action, whatever the permission. It has no fallback of its
 * own, so a failed launch reaches the caller. Instances hold no state.
 */
package com.pelrotia.matchmaker.framework.utils.mfrpermission;

import android.content.Context;
import android.content.Intent;

import com.pelrotia.matchmaker.util.FlavorNameUtil;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class MfrMeizu
implements MfrPermissionHandler {
    private static transient boolean[] $jacocoData;

    /* Lazily fetches the coverage probe array. */
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) return probes;
        probes = Offline.getProbes(-6481408232662345967L, "com/pelrotia/matchmaker/framework/utils/mfrpermission/MfrMeizu", 16);
        $jacocoData = probes;
        return probes;
    }

    MfrMeizu() {
        boolean[] probes = MfrMeizu.$jacocoInit();
        probes[0] = true;
    }

    @Override
    public String getMfrString() {
        MfrMeizu.$jacocoInit()[1] = true;
        return "Meizu";
    }

    @Override
    public String getForbiddenText(MfrPermission mfrPermission) {
        boolean[] probes = MfrMeizu.$jacocoInit();
        // The constant is written first and the enum compared by identity, so a null argument
        // matches no branch and falls through to the empty result.
        if (MfrPermission.Notification == mfrPermission) {
            probes[2] = true;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\u8bf7\u5728\u300c\u624b\u673a\u8bbe\u7f6e\u300d\u2014\u300c\u901a\u77e5\u4e0e\u72b6\u6001\u680f\u300d\u2014\u300c\u5e94\u7528\u901a\u77e5\u7ba1\u7406\u300d\u2014\u300c");
            stringBuilder.append(FlavorNameUtil.getDisplayName());
            stringBuilder.append("\u300d\u6253\u5f00\u300c\u5141\u8bb8\u901a\u77e5\u300d");
            String text = stringBuilder.toString();
            probes[3] = true;
            return text;
        }
        if (MfrPermission.Location == mfrPermission) {
            probes[4] = true;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\u8bf7\u5728\u300c\u624b\u673a\u8bbe\u7f6e\u300d\u2014\u300c\u5e94\u7528\u7ba1\u7406\u300d\u2014\u300c");
            stringBuilder.append(FlavorNameUtil.getDisplayName());
            stringBuilder.append("\u300d\u2014\u300c\u6743\u9650\u7ba1\u7406\u300d\u2014 \u6253\u5f00\u300c\u83b7\u53d6\u5b9a\u4f4d\u4fe1\u606f\u300d");
            String text = stringBuilder.toString();
            probes[5] = true;
            return text;
        }
        if (MfrPermission.Microphone == mfrPermission) {
            probes[6] = true;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\u8bf7\u5728\u300c\u624b\u673a\u8bbe\u7f6e\u300d\u2014\u300c\u5e94\u7528\u7ba1\u7406\u300d\u2014\u300c");
            stringBuilder.append(FlavorNameUtil.getDisplayName());
            stringBuilder.append("\u300d\u2014\u300c\u6743\u9650\u7ba1\u7406\u300d\u2014 \u6253\u5f00\u300c\u901a\u8bdd\u53ca\u672c\u5730\u5f55\u97f3\u300d");
            String text = stringBuilder.toString();
            probes[7] = true;
            return text;
        }
        if (MfrPermission.Camera == mfrPermission) {
            probes[8] = true;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\u8bf7\u5728\u300c\u624b\u673a\u8bbe\u7f6e\u300d\u2014\u300c\u5e94\u7528\u7ba1\u7406\u300d\u2014\u300c");
            stringBuilder.append(FlavorNameUtil.getDisplayName());
            stringBuilder.append("\u300d\u2014\u300c\u6743\u9650\u7ba1\u7406\u300d\u2014 \u6253\u5f00\u300c\u62cd\u7167\u548c\u5f55\u50cf\u300d");
            String text = stringBuilder.toString();
            probes[9] = true;
            return text;
        }
        // Permissions without a branch, and null, yield an empty string.
        probes[10] = true;
        return "";
    }

    @Override
    public void gotoSetting(Context context, MfrPermission mfrPermission) throws Exception {
        boolean[] probes = MfrMeizu.$jacocoInit();
        // Found by action and the default category, not by an explicit component. If no activity
        // handles it, startActivity throws ActivityNotFoundException, which propagates through the
        // throws clause.
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        probes[11] = true;
        intent.addCategory("android.intent.category.DEFAULT");
        probes[12] = true;
        // Passes this app's package name under the key "packageName" for the target screen to
        // read.
        intent.putExtra("packageName", context.getPackageName());
        probes[13] = true;
        // addFlags keeps any flags already set. FLAG_ACTIVITY_NEW_TASK lets a non-Activity
        // context start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        probes[14] = true;
        context.startActivity(intent);
        probes[15] = true;
    }
}
