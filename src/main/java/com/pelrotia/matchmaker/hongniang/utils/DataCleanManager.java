/*
 * getCacheSizeBytes sums both cache folders recursively, getTotalCacheSize formats that sum, and
 * clearCache empties both folders but keeps the folders themselves.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The app's cache folders (internal and external): their size for the settings page, and
 * clearing them.
 */
public class DataCleanManager {

    /**
     * Summed as longs but returned as a double; a null external cache dir, as when shared storage
     * is unavailable, adds 0.
     */
    public static double getCacheSizeBytes(Context context) {
        if (context == null) {
            return 0;
        }
        return sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
    }

    /** The size as text: "0K", "512.5KB", "12.3MB", "1.2GB". */
    public static String getTotalCacheSize(Context context) {
        return formatSize(getCacheSizeBytes(context));
    }

    public static void clearCache(Context context) {
        if (context == null) {
            return;
        }
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Steps by 1024 and prints 0K under 1024 bytes; for example 1536 bytes gives 1.5KB and 3145728
     * gives 3.0MB, with one decimal rounded half up.
     */
    static String formatSize(double bytes) {
        double kb = bytes / 1024;
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            return oneDecimal(kb) + "KB";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return oneDecimal(mb) + "MB";
        }
        return oneDecimal(mb / 1024) + "GB";
    }

    private static String oneDecimal(double value) {
        return new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null on an I/O error or without access, which counts as zero.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        // Directories are emptied first because File.delete fails on a non-empty directory; failed
        // deletes are ignored.
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
