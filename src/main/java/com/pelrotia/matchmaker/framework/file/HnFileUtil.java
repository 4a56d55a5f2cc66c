package com.pelrotia.matchmaker.framework.file;

import com.pelrotia.matchmaker.AppDirectories;

import java.io.File;
import java.io.IOException;

/**
 * Folder and file look-ups for {@link MomoDir}, resolved by {@link AppDirectories}.
 */
public class HnFileUtil {

    public enum StorageMode {
        SDCARD,
        SDCARD_INNER,
        INNER
    }

    public static File getDir(MomoDir dir) throws Exception {
        return AppDirectories.getMomoDir(dir);
    }

    /** The file name inside dir; with create, the file is made (empty) when missing. */
    public static File getFileInDir(MomoDir dir, String name, boolean create) throws Exception {
        File folder = getDir(dir);
        if (folder == null) {
            throw new IOException("no folder for " + dir);
        }
        File file = new File(folder, name);
        if (create && !file.exists()) {
            ensureDir(folder.getAbsolutePath());
            file.createNewFile();
        }
        return file;
    }

    public static boolean ensureDir(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
