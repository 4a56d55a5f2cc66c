/*
 * Static file helpers for the APNG cache. They copy a raw resource into a file and resolve
 * directories under the app's files and cache dirs, creating those directories when absent.
 * Directory getters return null when their base cannot be obtained.
 */
package com.pelrotia.matchmaker.apng.cache;

import com.talvetra.framework.utils.DisplayUtils;
import com.pelrotia.matchmaker.NetApplication;
import com.pelrotia.matchmaker.cache.AppFileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Assist class for I/O
 */
public class AssistUtil {

    private AssistUtil() {
    }

    /**
     * Copy a file from raw resources to local file system
     *
     * @param resId   raw resource id
     * @param outFile local file system
     */
    public static void copyRawResource(int resId, File outFile) throws IOException {
        // Reads the whole resource into memory in 1024-byte chunks, then writes it in a single
        // call, so memory use grows with the resource size.
        InputStream is = DisplayUtils.getResources2().openRawResource(resId);
        FileOutputStream fos = new FileOutputStream(outFile);
        byte[] buffer = new byte[1024];
        int count = 0;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while ((count = is.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        byte[] mbyte = out.toByteArray();
        fos.write(mbyte);
        out.close();
        is.close();
        fos.flush();
        fos.close();
    }

    /**
     * Any exception from AppFileUtil becomes null; getApngCacheDir uses this only as an
     * availability check.
     */
    private static File getAppCacheDir() {
        try {
            return AppFileUtil.getCacheFile("cache");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取promotion的本地存储目录
     */
    public static File getPropositionDir() {
        File internalCacheDir = getInternalCacheDir();
        if (null == internalCacheDir) {
            return null;
        }
        // Created on demand; the File is returned whether or not mkdirs succeeds.
        File file = new File(internalCacheDir, "proposition/");
        if (file.exists() == false) {
            file.mkdirs();
        }

        return file;
    }

    /**
     * 存放promotion文件
     */
    public static File getPropositionFile() {
        File internalCacheDir = getInternalCacheDir();
        if (null == internalCacheDir) {
            return null;
        }

        // Only builds the path; neither the folder nor the file is created here.
        return new File(internalCacheDir, "proposition/proposition.json");
    }

    private static File getInternalCacheDir() {
        File file = null;
        try {
            // Builds files/cache under the app's files dir without creating it; any exception
            // becomes null.
            file = new File(NetApplication.getAppContext().getFilesDir() + File.separator + "cache");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return file;
    }

    /**
     * Get apng cache dir
     */
    public static File getApngCacheDir() {
        File r = null;

        // The result lives under the context cache dir, not the AppFileUtil directory, which is
        // only checked.
        if (getAppCacheDir() == null) {
            r = null;
        } else {
            r = NetApplication.getAppContext().getCacheDir();
            // .nomedia is made as a directory, and that directory is the one returned, for example
            // <cacheDir>/apng/.nomedia.
            File apngDir = new File(r.getAbsolutePath() + File.separator + "apng" + File.separator + ".nomedia");
            if (apngDir.exists() == false) {
                apngDir.mkdirs();
            }
            r = apngDir;
        }
        return r;
    }

}
