/*
 * Static directory lookups forwarded to AppDirectories. getImageDir builds an image folder under
 * APP_ROOT_PATH and creates it when it is missing.
 */
package com.pelrotia.matchmaker;

import com.pelrotia.matchmaker.framework.file.MomoDir;

import java.io.File;

public class AppDirs {

    public static File getBaseDir() {
        return AppDirectories.getBaseDir();
    }

    public static File getImageDir() {
        File dir = new File(AppDirectories.APP_ROOT_PATH, "image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Propagates whatever AppDirectories.getMomoDir throws.
     */
    public static File getDir(MomoDir momoDir) throws Exception {
        return AppDirectories.getMomoDir(momoDir);
    }
}
