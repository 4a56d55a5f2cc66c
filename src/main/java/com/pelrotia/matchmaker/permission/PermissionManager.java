/*
 * Wraps Android's permission, notification and location-service checks in null-tolerant methods
 * that return false or do nothing instead of throwing. Instance methods are reached through a
 * lazily built singleton, and the static helpers call getInstance() themselves. Requests go
 * through ActivityCompat, so results arrive in the activity's onRequestPermissionsResult under the
 * given code, where getDeniedPermissions(String[], int[]) and isAllGranted read them. When a page
 * cannot be started, the settings openers fall back in a chain: channel page, app notification
 * page, app details page, then the general settings screen; location settings fall back to the app
 * details page.
 */
package com.pelrotia.matchmaker.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the system about the app's runtime permissions, notification switches and location
 * service, requests permissions and opens the matching settings pages.
 */
public class PermissionManager {

    /**
     * Request code that requestLocationPermission passes on, so the activity's result callback
     * must match on it.
     */
    public static final int REQUEST_CODE_LOCATION = 10002;
    /**
     * Notification request code for callers to pass into the notification methods, which take the
     * code as an argument.
     */
    public static final int REQUEST_CODE_NOTIFICATION = 10112;

    /**
     * hasLocationPermission treats holding either of these as having location permission.
     */
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * The Android 13 runtime permission for posting notifications. It is requested only on that
     * version or later.
     */
    private static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";

    /**
     * Volatile so that the double-checked locking below never publishes a partly constructed
     * instance.
     */
    private static volatile PermissionManager instance;

    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    public boolean hasPermission(Context context, String permission) {
        // A null context or a null permission yields false without reaching the system check.
        return context != null && permission != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The permissions of the list that the app does not hold yet. */
    public List<String> getDeniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        // A null list gives an empty result, never null.
        if (permissions == null) {
            return denied;
        }
        for (String permission : permissions) {
            // Each entry is checked on its own, so a denied permission listed twice appears twice
            // in the result.
            if (!hasPermission(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** The permissions a request result refused, read from onRequestPermissionsResult's arrays. */
    public List<String> getDeniedPermissions(String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        if (permissions == null || grantResults == null) {
            return denied;
        }
        // Walks only up to the shorter array. For example, 3 permissions with 2 results checks
        // just the first two.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        return denied;
    }

    public boolean isAllGranted(int[] grantResults) {
        // An empty result, which Android delivers when a request is interrupted, counts as not
        // granted.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermission(Activity activity, String permission, int requestCode) {
        requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Returns silently for a null or finishing activity or an empty list, so no result
        // callback follows.
        if (activity == null || activity.isFinishing() || permissions == null || permissions.length == 0) {
            return;
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public boolean hasLocationPermission(Context context) {
        for (String permission : LOCATION_PERMISSIONS) {
            // Either fine or coarse location is enough, so an app granted only coarse location
            // returns true.
            if (hasPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the device's location service (GPS or network) is switched on. */
    public boolean isLocationServiceEnabled(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        // From Android 9 the system reports one overall location switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return lm.isLocationEnabled();
        }
        // Earlier versions count the service as on when either the GPS provider or the network
        // provider is enabled.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** Location can be used: the service is on and the app may read it. */
    public boolean isLocationEnabled(Context context) {
        return isLocationServiceEnabled(context) && hasLocationPermission(context);
    }

    public String getPermissionTitle(String permission) {
        String name = permissionName(permission);
        // An unknown permission gets the generic title, and a known one gets a title built from
        // its display name.
        return name.isEmpty() ? "权限申请" : "需要" + name;
    }

    public String getPermissionMessage(String permission) {
        String name = permissionName(permission);
        // A null or unlisted permission gets the generic settings hint.
        if (name.isEmpty()) {
            return "请在「设置」-「应用」-「权限」中开启所需权限，以便正常使用该功能。";
        }
        // This line is reached only with a listed permission, so permissionUse never sees null
        // here. READ_PHONE_STATE has a name but no purpose entry, so it takes the default purpose
        // text.
        return "请在「设置」-「应用」-「权限」中开启" + name + "，以便" + permissionUse(permission) + "。";
    }

    /**
     * Maps each permission to its Chinese display name. Fine and coarse location share one name,
     * as do read and write storage. Anything else maps to an empty string, which callers treat as
     * unknown.
     */
    private static String permissionName(String permission) {
        if (permission == null) {
            return "";
        }
        switch (permission) {
            case Manifest.permission.CAMERA:
                return "相机权限";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风权限";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "定位权限";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储权限";
            case Manifest.permission.READ_CONTACTS:
                return "通讯录权限";
            case Manifest.permission.READ_PHONE_STATE:
                return "电话权限";
            default:
                return "";
        }
    }

    /**
     * Gives the purpose text for the hint message. A switch on a null String throws, so callers
     * must pass a non-null permission.
     */
    private static String permissionUse(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                return "拍照、视频通话和直播";
            case Manifest.permission.RECORD_AUDIO:
                return "语音消息和语音、视频通话";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "为你推荐附近的人";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "选择和保存图片、视频";
            case Manifest.permission.READ_CONTACTS:
                return "邀请通讯录好友";
            default:
                return "正常使用该功能";
        }
    }

    /**
     * Shorthand that requests only the location permissions.
     */
    public static void requestPermission(Activity activity) {
        requestLocationPermission(activity);
    }

    public static void requestLocationPermission(Activity activity) {
        // Uses REQUEST_CODE_LOCATION, so results come back under 10002.
        getInstance().requestPermissions(activity, LOCATION_PERMISSIONS, REQUEST_CODE_LOCATION);
    }

    public static boolean isNotificationEnabled(Context context) {
        // Reads the app-wide notification switch; isChannelEnabled checks the individual channels.
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isPushEnabled(Context context) {
        return isNotificationEnabled(context);
    }

    /** No channel of the app is switched off (always true before Android 8). */
    public static boolean isChannelEnabled(Context context) {
        if (context == null) {
            return false;
        }
        // Before Android 8 there are no channels, so only the app-wide switch matters.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without the service no channel can be seen as off, so the app counts as enabled.
        if (nm == null) {
            return true;
        }
        for (NotificationChannel channel : nm.getNotificationChannels()) {
            // A single channel set to IMPORTANCE_NONE is enough to return false.
            if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotificationFullyEnabled(Context context) {
        // True only when the app switch and every channel are on. A null context gives false.
        return isNotificationEnabled(context) && isChannelEnabled(context);
    }

    /** On Android 13+ asks for the notification permission; before that opens the notification settings. */
    public static void requestNotificationPermission(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        // Below Android 13 there is no runtime notification prompt, and a held permission needs
        // none. In both cases the notification settings page opens instead, with the same request
        // code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !getInstance().hasPermission(activity, POST_NOTIFICATIONS)) {
            getInstance().requestPermission(activity, POST_NOTIFICATIONS, requestCode);
        } else {
            openNotificationSettings(activity, requestCode);
        }
    }

    public static void openNotificationSettings(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent;
        // Android 8 and later use the public action with the package extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            // Older versions receive the package name and uid as plain extras.
            intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }
        // If no activity handles the intent, the app details page opens instead. That path reports
        // no activity result.
        if (!startForResult(activity, intent, requestCode)) {
            openAppSettings(activity);
        }
    }

    /** Opens the settings of the first switched-off channel, or the app's notification settings. */
    public static void openChannelSettings(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                // Tries each switched-off channel in order until one page starts, skipping a
                // channel whose page fails to open.
                for (NotificationChannel channel : nm.getNotificationChannels()) {
                    if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel.getId());
                        if (startForResult(activity, intent, requestCode)) {
                            return;
                        }
                    }
                }
            }
        }
        // Reached when no channel is off, the service is missing, the version is below 8, or no
        // channel page could start.
        openNotificationSettings(activity, requestCode);
    }

    public static void openLocationSettings(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Devices without a location settings screen fall back to the app details page.
        if (!start(context, intent)) {
            openAppSettings(context);
        }
    }

    /** The app's own page in the system settings, where its permissions are switched. */
    public static void openAppSettings(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // If the app details page cannot open, the general settings screen is tried, and a failure
        // there is ignored.
        if (!start(context, intent)) {
            start(context, new Intent(Settings.ACTION_SETTINGS));
        }
    }

    public static void gotoAppSetting(Context context) {
        // Alias of openAppSettings.
        openAppSettings(context);
    }

    public static void gotoPermissionSetting(Context context) {
        // Alias of openAppSettings.
        openAppSettings(context);
    }

    /** Tells the user the location service is off; confirming opens the location settings. */
    public static void showOpenLocationDialog(final Activity activity) {
        // No dialog is built for a null or finishing activity, because it could not be attached to
        // a window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("开启定位服务")
                .setMessage("定位服务未开启，开启后可以为你推荐附近的人")
                .setNegativeButton("取消", null)
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only opens the settings page; whether the service was switched on must
                        // be checked again afterwards.
                        openLocationSettings(activity);
                    }
                })
                .show();
    }

    /** Explains why location is wanted; confirming asks for the permission. */
    public static void showLocationPermissionDialog(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("开启定位权限")
                .setMessage(getInstance().getPermissionMessage(Manifest.permission.ACCESS_FINE_LOCATION))
                .setNegativeButton("取消", null)
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If the permission is already held, the missing piece is the service, so
                        // the location settings open instead of a request.
                        if (getInstance().hasLocationPermission(activity)) {
                            openLocationSettings(activity);
                        } else {
                            requestLocationPermission(activity);
                        }
                    }
                })
                .show();
    }

    /**
     * Reports failure instead of throwing, so callers can fall back to another settings page.
     */
    private static boolean startForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    private static boolean start(Context context, Intent intent) {
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK. The flag
        // is added to the caller's own intent.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
