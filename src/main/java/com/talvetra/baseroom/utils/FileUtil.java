/*
 * isFileExist is true only for a non-empty path to a regular file, and null gives false.
 * isFileExists delegates to it.
 */
package com.talvetra.baseroom.utils;

import java.io.File;

public class FileUtil {

    private FileUtil() {
    }

    public static boolean isFileExist(String path) {
        return path != null && !path.isEmpty() && new File(path).isFile();
    }

    public static boolean isFileExists(String path) {
        return isFileExist(path);
    }
}
