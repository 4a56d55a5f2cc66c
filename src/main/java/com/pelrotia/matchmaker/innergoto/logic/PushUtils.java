/*
 * Static helpers for push handling: a map lookup, single-element tag sets for boy and girl, and
 * the name of the top activity of the front task.
 */
package com.pelrotia.matchmaker.innergoto.logic;

import android.app.ActivityManager;
import android.content.Context;

import com.talvetra.mmutil.StringUtils;
import com.pelrotia.matchmaker.innergoto.constant.CollectionUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PushUtils {

    public static String getValueOrEmpty(Map<String, String> data, String key) {
        if (CollectionUtils.isMapEmpty(data) || StringUtils.isEmpty(key)) {
            // An empty or null map or key gives "", but a key that is absent from a non-empty map
            // still gives null from get.
            return "";
        }
        return data.get(key);
    }

    public static Set<String> getBoyTags() {
        // A new set on each call, so callers may change it without affecting later calls.
        Set<String> tags = new HashSet<>();
        tags.add("boy");
        return tags;
    }

    public static Set<String> getGirlTags() {
        Set<String> tags = new HashSet<>();
        tags.add("girl");
        return tags;
    }

    public static String getTopActivityName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for only the front task. Since Android 5.0 this call is deprecated and may return
        // only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (!CollectionUtils.isListEmpty(runningTaskInfos)) {
            // ComponentName.toString gives the form "ComponentInfo{package/class}", not the bare
            // class name.
            return runningTaskInfos.get(0).topActivity.toString();
        }
        return null;
    }

}
