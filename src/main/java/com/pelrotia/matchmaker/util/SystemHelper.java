/*
 * Checks whether this app's process is in the foreground and, when it is not, tries to bring one
 * of its tasks to the front; bringAppToFront relies on isAppInForeground for that first check.
 */
package com.pelrotia.matchmaker.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.List;

public class SystemHelper {
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if(appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                // A foreground process counts only if its name matches the application's process
                // name.
                if(appProcess.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void bringAppToFront(Context context) {
        if (isAppInForeground(context)){
            return;
        } else {
            // Below API 23 the method does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 找到本应用的任务并移到前台
                ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
                // Scans at most 100 running tasks and moves the first whose top activity is in
                // this package; MOVE_TASK_WITH_HOME puts the home screen behind it.
                List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(100);
                for (ActivityManager.RunningTaskInfo task : tasks) {
                    if (task.topActivity.getPackageName().equals(context.getPackageName())) {
                        activityManager.moveTaskToFront(task.id, ActivityManager.MOVE_TASK_WITH_HOME);
                        return;
                    }
                }
            }
        }
    }
}
