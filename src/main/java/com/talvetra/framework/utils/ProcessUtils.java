/*
 * Finds the name of the current process and caches it in a static volatile field, trying
 * /proc/<pid>/cmdline first and the ActivityManager list of running processes second.
 * getProcessTag and isMainProcess derive their answers from that name. isMainProcess caches its
 * result as well, but only once both the process name and the package name are known.
 * isServiceRunning separately checks ActivityManager for a running service of this app by class
 * name.
 */
package com.talvetra.framework.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talvetra.mmutil.app.AppContext;

import java.io.FileInputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ProcessUtils {

    /**
     * Kept only when non-empty, so a failed lookup is retried on the next call.
     */
    private static volatile String processName;
    private static AtomicBoolean mainProcessFlag;
    private static volatile String packageName;


    public static String getProcessName(@Nullable Context context) {

        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        int pid = android.os.Process.myPid();
        // A null context returns "" before either lookup, even though only the ActivityManager
        // fallback uses it.
        if (context == null || pid <= 0) {
            return "";
        }

        // cmdline holds NUL-separated arguments, so cutting at the first NUL keeps the process
        // name; names longer than 128 bytes are cut off.
        byte[] buffer = new byte[128];
        int len;
        FileInputStream in = null;

        try {
            in = new FileInputStream("/proc/" + pid + "/cmdline");
            len = in.read(buffer);
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    if ((buffer[i] & 0xFF) > 128 || buffer[i] <= 0) { // stop at the first NUL or non-ASCII byte
                        len = i;
                        break;
                    }

                }
                // Example: the bytes "pkg:remote" followed by NUL become "pkg:remote".
                processName = new String(buffer, 0, len);
                return processName;
            }
        } catch (Exception e) {
            // fall back to ActivityManager
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }

        // Reached when cmdline could not be opened or read nothing; scans running processes for a
        // matching pid.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo info = null;
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> lp = am.getRunningAppProcesses();
            if (lp != null) {
                try {
                    for (ActivityManager.RunningAppProcessInfo processInfo : lp) {
                        if (processInfo.pid == pid) {
                            info = processInfo;
                            break;
                        }
                    }
                } catch (Exception e) {
                    // ignore
                }

                if (info != null && !TextUtils.isEmpty(info.processName)) {
                    processName = info.processName;
                    return processName;
                }
            }
        }

        return "";
    }

    /**
     * Gives "main" when the process name equals the package name, the text after the first colon
     * for names like "pkg:push" (giving "push"), and "" otherwise, including when the name is
     * unknown; indexOf > 0 rejects a leading colon.
     */
    public static String getProcessTag(Context context) {
        String name = getProcessName(context);
        if (TextUtils.equals(name, context.getPackageName())) {
            return "main";
        }else if (name !=null && name.contains(":") && name.indexOf(":") > 0) {
            return name.substring(name.indexOf(":") + 1);
        } else {
            return "";
        }
    }

    public static boolean isMainProcess(Context context,boolean defVal) {
        if (mainProcessFlag != null){
            return mainProcessFlag.get();
        }
        // packageName is cached for later calls.
        if (packageName == null){
            packageName = context.getPackageName();
        }
        String processName = ProcessUtils.getProcessName(context);
        if (TextUtils.isEmpty(processName) || TextUtils.isEmpty(packageName)){
            // defVal is returned without caching, so a later call can still compute and cache the
            // real answer.
            return defVal;
        }
        mainProcessFlag = new AtomicBoolean(processName.equals(packageName));
        return mainProcessFlag.get();

    }


    public static boolean isServiceRunning(Context context, String serviceClassName) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null)
            return false;
        List<ActivityManager.RunningServiceInfo> serviceList = null;
        try {
            // At most 1000 services are listed; any Throwable is printed and the method returns
            // false.
            serviceList = activityManager.getRunningServices(1000);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (serviceList == null)
            return false;

        boolean isRunning = false;
        int size = serviceList.size();
        for (int i = 0; i < size; i++) {
            // 同时比对服务所属的包名是否为当前应用, 否则返回false
            if (serviceList.get(i).service.getClassName().equals(serviceClassName)) {
                if (serviceList.get(i).service.getPackageName().equals(AppContext.getPackageName())) {
                    isRunning = true;
                    break;
                }
            }
        }
        return isRunning;
    }

}
