/*
 * Writes the short class names of the activities held in ActivityLifecycleMonitor.records into a
 * caller-supplied parameter map, as a JSON array under the path key.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import com.google.gson.Gson;
import com.pelrotia.matchmaker.ActivityLifecycleMonitor;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PathGiftUtil {
    public PathGiftUtil() {
    }

    /**
     * 获取所有打开过的类路径
     */
    public static void collectClassNames(HashMap<String, Object> params) {
        Gson gson = new Gson();

        try {
            Map<String, ActivityLifecycleMonitor.ActivityLifecycleRecord> records = ActivityLifecycleMonitor.records;
            LinkedList<String> linkedList = new LinkedList<String>();
            List<Object> objectList = new LinkedList<>();

            // Names follow the map's iteration order, and each local class name is cut after its
            // last dot, so ui.ChatActivity becomes ChatActivity.
            for (Map.Entry<String, ActivityLifecycleMonitor.ActivityLifecycleRecord> entry : records.entrySet()) {
                ActivityLifecycleMonitor.ActivityLifecycleRecord record = entry.getValue();
                String activityClass = record.activity.getLocalClassName();
                String[] split = activityClass.split("\\.");
                linkedList.addLast(split[split.length - 1]);
            }
            // The put happens only after the loop, so any exception inside it leaves params
            // without a path entry.
            params.put("path", gson.toJson(linkedList));
        } catch (Exception ex) {
            // ignored
        }

    }
}
