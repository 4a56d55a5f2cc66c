package com.pelrotia.matchmaker.util;

import com.pelrotia.matchmaker.AppDirectories;

import java.io.File;
import java.io.IOException;

/**
 * Files of the app: the SVGA animation cache and plain path helpers.
 */
public class FileUtil {

    /** The folder downloaded SVGA animations are kept in ("newcache/svga"), made when missing. */
    public static String getSvgaDir() {
        File dir = new File(AppDirectories.getNewCacheDir(), "svga");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static File getFile(String path) {
        return new File(path);
    }

    /** The file at path, made (with its folders) when missing; null when it cannot be made. */
    public static File createFile(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
