/*
 * Checks whether a permission is granted, using the given Context or, when that is null, an
 * application Context stored earlier by init.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {
    private static Context appContext;

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        Context c = context != null ? context : appContext;
        // With no usable context or an empty permission name, the answer is false rather than an
        // exception.
        if (c == null || TextHelper.isEmpty(permission)) {
            return false;
        }
        // This grants if either the process making an incoming binder call or this process holds
        // the permission.
        return c.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
