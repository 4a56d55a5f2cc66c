/*
 * Builds and caches the app's storage paths under the external files directory, falling back to
 * internal files. storageDir is checked again on each getRootDir call and the directory is
 * recreated if it has gone. rootPath and msgLogPath are cached once and not checked again. Only
 * the message-log directory is re-created on every call.
 */
package com.pelrotia.matchmaker.util;

import android.content.Context;
import android.text.TextUtils;

import com.cosmos.mdlog.MDLog;
import com.pelrotia.matchmaker.AppContext;

import java.io.File;

public class PathUtils {
    private static String rootPath;
    private static String storageDir = "";
    private static String msgLogPath;
    private final static String APP_DIR_NAME = "match_maker/";


    /**
     * APP缓存根目录
     */
    public static File getRootDir(Context context) {
        // An empty cache or a missing directory triggers a rebuild, so a deleted folder is made
        // again on the next call.
        if (TextUtils.isEmpty(storageDir) || !FileUtils.directoryExists(storageDir)) {
            File file = new File(String.format("%s/%s/", getStorageDir(context), APP_DIR_NAME));
            if (!file.exists() && !file.mkdirs()) {
                // A failed mkdirs is only logged, and the path is still cached and returned.
                MDLog.i("FileUtils", "app root dir create fail");
            }
            storageDir = file.getAbsolutePath();
        }
        return new File(storageDir);
    }

    private static String getRootPath() {
        if (!TextUtils.isEmpty(rootPath)) {
            return rootPath;
        }
        rootPath = getRootDir(AppContext.getContext()).getAbsolutePath();
        return rootPath;
    }

    private static String getStorageDir(Context context) {
        if (context == null) {
            // With a null context the base is empty, so the format gives "/match_maker//".
            return "";
        }
        File externalFilesDir = context.getApplicationContext().getExternalFilesDir("");
        if (externalFilesDir != null) {
            return externalFilesDir.getAbsolutePath();
        }
        return context.getApplicationContext().getFilesDir().getAbsolutePath();
    }

    public static String getMsgLogPath() {
        if (TextUtils.isEmpty(msgLogPath)) {
            msgLogPath = getRootPath() + File.separator + "msgLog";
        }
        // Runs on every call, even when the path is cached, so the directory exists before a
        // caller writes to it.
        FileUtils.createDirectory(msgLogPath);
        return msgLogPath;
    }
}
