/*
 * Base for permission objects that guide the user to the right system settings screen for the
 * device maker. A subclass supplies check and sets the permission field. getForbiddenText and
 * gotoSetting both scan Manufacturer.values() in declaration order and delegate to the first entry
 * whose isCurrentMfr() is true, passing this permission. If no entry matches, they use generic
 * text or open the general settings screen. isCheckable reports true unless a subclass overrides
 * it.
 */
package com.pelrotia.matchmaker.framework.utils.mfrpermission;

import android.content.Context;
import android.content.Intent;

import com.talvetra.mmutil.log.Log4Android;
import com.pelrotia.matchmaker.util.FlavorNameUtil;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

abstract class AbsMfrPermission
implements MfrPermissionChecker {
    private static transient boolean[] $jacocoData;
    /**
     * Not set in this class. If it stays null, the fallback text takes the non-notification branch
     * and any matched Manufacturer receives null.
     */
    MfrPermission permission;

    /* Lazily fetches the coverage probe array. */
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) return probes;
        probes = Offline.getProbes(2276324232611671033L, "com/pelrotia/matchmaker/framework/utils/mfrpermission/AbsMfrPermission", 25);
        $jacocoData = probes;
        return probes;
    }

    AbsMfrPermission() {
        boolean[] probes = AbsMfrPermission.$jacocoInit();
        probes[0] = true;
    }

    @Override
    public boolean isCheckable(Context context) {
        AbsMfrPermission.$jacocoInit()[1] = true;
        return true;
    }

    MfrPermission getPermission() {
        boolean[] probes = AbsMfrPermission.$jacocoInit();
        MfrPermission mfrPermission = this.permission;
        probes[24] = true;
        return mfrPermission;
    }

    @Override
    public String getForbiddenText() {
        boolean[] probes = AbsMfrPermission.$jacocoInit();
        // Only the first match counts, so if several entries claim the current device, their order
        // in Manufacturer decides which text is shown.
        Manufacturer[] manufacturers = Manufacturer.values();
        int length = manufacturers.length;
        probes[2] = true;
        int i = 0;
        while (i < length) {
            Manufacturer manufacturer = manufacturers[i];
            probes[3] = true;
            if (manufacturer.isCurrentMfr()) {
                probes[4] = true;
                String text = manufacturer.getForbiddenText(this.getPermission());
                probes[5] = true;
                return text;
            }
            ++i;
            probes[6] = true;
        }
        // Reached only when no manufacturer matches. Notification gets its own message, and every
        // other permission, including null, gets the shared one below. Both messages put
        // FlavorNameUtil.getDisplayName() between fixed text.
        if (this.permission == MfrPermission.Notification) {
            probes[7] = true;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\u8bf7\u5728\u300c\u624b\u673a\u8bbe\u7f6e\u300d\u2014\u300c\u901a\u77e5\u300d\u2014\u300c");
            stringBuilder.append(FlavorNameUtil.getDisplayName());
            stringBuilder.append("\u300d\u6253\u5f00\u300c\u5141\u8bb8\u901a\u77e5\u300d");
            String text = stringBuilder.toString();
            probes[8] = true;
            return text;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\u8bf7\u5728\u300c\u624b\u673a\u8bbe\u7f6e\u300d\u2014\u300c\u5e94\u7528\u300d\u2014\u300c");
        stringBuilder.append(FlavorNameUtil.getDisplayName());
        stringBuilder.append("\u300d\u2014\u300c\u6743\u9650\u300d\u6253\u5f00\u5141\u8bb8\u6743\u9650");
        String text = stringBuilder.toString();
        probes[9] = true;
        return text;
    }

    @Override
    public void gotoSetting(Context context) throws Exception {
        boolean[] probes = AbsMfrPermission.$jacocoInit();
        Manufacturer[] manufacturers = Manufacturer.values();
        int length = manufacturers.length;
        probes[10] = true;
        int i = 0;
        while (i < length) {
            Manufacturer manufacturer = manufacturers[i];
            probes[11] = true;
            if (manufacturer.isCurrentMfr()) {
                // If the matched manufacturer cannot open its screen, the exception is logged and
                // the general settings screen opens instead, so the user still lands on settings.
                // A failure of that fallback startActivity is not caught and reaches the caller
                // through the throws clause.
                try {
                    probes[12] = true;
                    manufacturer.gotoSetting(context, this.getPermission());
                }
                catch (Exception exception) {
                    probes[14] = true;
                    Log4Android.getInstance().logException(exception);
                    probes[15] = true;
                    Intent intent = new Intent("android.settings.SETTINGS");
                    probes[16] = true;
                    // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    probes[17] = true;
                    context.startActivity(intent);
                    probes[18] = true;
                    probes[19] = true;
                    return;
                }
                probes[13] = true;
                probes[19] = true;
                return;
            }
            ++i;
            probes[20] = true;
        }
        // No manufacturer matched, so the general settings screen opens directly, without logging.
        // A failure here also propagates.
        Intent intent = new Intent("android.settings.SETTINGS");
        probes[21] = true;
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        probes[22] = true;
        context.startActivity(intent);
        probes[23] = true;
    }

    /**
     * None of the other methods here calls it, so whether the permission is granted is decided
     * only by the subclass and by callers that ask.
     */
    @Override
    public abstract boolean check(Context context);
}
