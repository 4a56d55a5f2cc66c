// Stand-in for the glcore camera/GL/CV library (camera, GPU and face detection; not served): file check.
package com.core.glcore.util;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    public static boolean exist(String path) {
        return path != null && new File(path).exists();
    }
}
