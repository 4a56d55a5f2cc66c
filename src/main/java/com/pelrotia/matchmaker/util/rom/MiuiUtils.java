/*
 * openPermissionSettings first starts MIUI's permission editor for this package. When no activity
 * handles that intent, or starting it is refused, it opens the app's standard details page
 * instead. Both intents carry FLAG_ACTIVITY_NEW_TASK, so a non-activity context can start them.
 */
package com.pelrotia.matchmaker.util.rom;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * MIUI keeps app permissions in its own security centre; falls back to the app's system page.
 */
public class MiuiUtils {

    public static void openPermissionSettings(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            // Returning here means the details page opens only after the MIUI editor has failed.
            return;
        } catch (ActivityNotFoundException | SecurityException ignored) {
        }
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(details);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
