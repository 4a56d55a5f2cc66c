// Stand-in for the talvetra downloader library (not served): deletes a file or a directory tree.
package com.talvetra.downloader.util;

import java.io.File;

public class FileHelper {
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
