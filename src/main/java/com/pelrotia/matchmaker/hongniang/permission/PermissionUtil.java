package com.pelrotia.matchmaker.hongniang.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The "draw over other apps" permission the floating call and room windows need.
 */
public class PermissionUtil {

    public static final int REQUEST_CODE_OVERLAY = 10110;

    public interface OverlayCallback {
        void onResult(boolean granted);
    }

    /** Held before Android 6 (granted at install) or when switched on in the settings. */
    public static boolean hasOverlayPermission(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    public static boolean canDrawOverlays(Context context) {
        return hasOverlayPermission(context);
    }

    public static boolean hasFloatPermission(Context context) {
        return hasOverlayPermission(context);
    }

    public static boolean hasFloatWindowPermission(Context context) {
        return hasOverlayPermission(context);
    }

    /**
     * Answers the callback at once when the permission is held; otherwise opens the system page
     * where the user switches it on for this app.
     */
    public static void requestOverlayPermission(Context context, OverlayCallback callback) {
        if (context == null) {
            return;
        }
        if (hasOverlayPermission(context)) {
            if (callback != null) {
                callback.onResult(true);
            }
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        try {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, REQUEST_CODE_OVERLAY);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException | SecurityException e) {
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(details);
            } catch (ActivityNotFoundException ignored) {
            }
        }
        if (callback != null) {
            callback.onResult(false);
        }
    }

    public static void requestFloatPermission(Context context, OverlayCallback callback) {
        requestOverlayPermission(context, callback);
    }

    public static void requestFloatWindowPermission(Context context, OverlayCallback callback) {
        requestOverlayPermission(context, callback);
    }

    /** Whether the permission is held; when not, the user is sent to switch it on. */
    public static boolean checkOverlayPermission(Context context) {
        if (hasOverlayPermission(context)) {
            return true;
        }
        requestOverlayPermission(context, null);
        return false;
    }

    public static boolean checkPermission(Context context) {
        return checkOverlayPermission(context);
    }
}
