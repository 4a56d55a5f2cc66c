/*
 * Resolves files under an app-named directory on shared external storage. Both public methods go
 * through initStorageRoot, which checks the mount state on every call and builds the root path
 * only once, keeping it in a static field.
 */
package com.pelrotia.matchmaker.cache;

import android.os.Environment;
import android.text.TextUtils;

import com.talvetra.mmutil.FileUtil;
import com.pelrotia.matchmaker.util.FlavorNameUtil;

import java.io.File;

public class AppFileUtil extends FileUtil {

    private static String storageRoot;

    /**
     * Only builds a File path; nothing is created on disk.
     */
    public static File getCacheFile(String fileName) throws Exception {
        File dir = getStorageRoot();
        return new File(dir, fileName);
    }

    public static File getStorageRoot() throws Exception {
        initStorageRoot();
        return new File(storageRoot);
    }

    private static void initStorageRoot() throws Exception {
        // The mount check runs before the cached root is used, so an already computed root is
        // still refused while storage is unmounted.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            throw new Exception("External storage not mounted");
        if (TextUtils.isEmpty(storageRoot)) {
            try {
                String root = Environment.getExternalStorageDirectory().getAbsolutePath();
                // The root gets a trailing slash before the app name is added, e.g.
                // "/storage/emulated/0" becomes "/storage/emulated/0/" followed by the name.
                if (!root.endsWith("/"))
                    root = root + "/";
                storageRoot = root + FlavorNameUtil.getAppName();
            } catch (Exception e) {
                // Clearing the field makes the next call retry instead of keeping a partial value.
                storageRoot = null;
                throw e;
            }
        }
    }
}
