/*
 * Pushes an unread count to the home-screen launcher icon by picking one vendor-specific channel
 * according to the ROM that RomUtils reports. Huawei and vivo are reached through a
 * ContentResolver call on a launcher provider, and Samsung and Smartisan through a broadcast. Any
 * other ROM gets nothing.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.hongniang.permission.rom.RomUtils;

public class BadgeUtils {
    /**
     * 设置角标
     *
     * @param number 角标数量
     */
    public static void setBadgeCount(int number) {
        try {
            // Branches are tried in order and only the first matching ROM is served, so a device
            // reported as more than one vendor goes down the earliest branch.
            if (RomUtils.Companion.isHuawei()) {
                Bundle extra = new Bundle();
                extra.putString("package", "com.pelrotia.matchmaker");
                extra.putString("class", "com.pelrotia.matchmaker.hongniang.activity.WelcomeActivity");
                extra.putInt("badgenumber", number);
                MomoKit.getContext().getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extra);
            } else if (RomUtils.Companion.isSamsung()) {
                // The Samsung broadcast names the app's launcher activity, which is looked up at
                // run time from the package manager rather than written in.
                String launcherClassName = MomoKit.getContext().getPackageManager().getLaunchIntentForPackage(MomoKit.getContext().getPackageName()).getComponent().getClassName();
                Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                intent.putExtra("badge_count", number);
                intent.putExtra("badge_count_package_name", MomoKit.getContext().getPackageName());
                intent.putExtra("badge_count_class_name", launcherClassName);
                MomoKit.getContext().sendBroadcast(intent);
            } else if (RomUtils.Companion.isSmartisan()) {
                Intent intent = new Intent("com.smartisanos.launcher.new_message");
                intent.putExtra("extra_packagename", MomoKit.getContext().getApplicationInfo().packageName);
                intent.putExtra("extra_componentname", "com.talvetra.momo.android.activity.WelcomeActivity");
                intent.putExtra("extra_message_count", number);
                MomoKit.getContext().sendBroadcast(intent);
            } else if (RomUtils.Companion.isVivo()) {
                // On vivo, counts above 100 leave the badge untouched rather than being clamped; a
                // count of exactly 100 is still sent.
                if (number > 100) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("app_badge_count", number);
                bundle.putString("app_badge_packageName", MomoKit.getContext().getPackageName());
                MomoKit.getContext().getContentResolver().call(Uri.parse("content://com.android.badge/badge"),"setAppBadgeCount", null, bundle);
            }
        } catch (Exception e) {
            // Any failure, such as a launcher without the provider or a null launch intent, is
            // only printed, so callers never see an exception from this method.
            e.printStackTrace();
        }
    }
}
