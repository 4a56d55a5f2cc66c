package com.pelrotia.matchmaker.eventlog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * The collected event log on disk: one text file per key in {@link #cachePath}, appended to and
 * cut from the front so it never grows past {@link #maxSize} bytes.
 */
public class ACache {

    public static String cachePath;
    public static int maxSize = 50 * 1000 * 1000;

    private static volatile ACache instance;

    public static ACache getInstance() {
        if (instance == null) {
            synchronized (ACache.class) {
                if (instance == null) {
                    instance = new ACache();
                }
            }
        }
        return instance;
    }

    public File getFile(String key) {
        if (cachePath == null || cachePath.isEmpty()) {
            throw new IllegalStateException("cachePath not set, call EventLogUtil.init first");
        }
        return new File(cachePath, key);
    }

    /** Appends value as a line to the key's file, then trims the oldest text beyond maxSize. */
    public synchronized void put(String key, String value) throws IOException {
        if (key == null || value == null) {
            return;
        }
        File file = getFile(key);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(value);
            writer.write('\n');
        }
        trim(file);
    }

    private void trim(File file) throws IOException {
        long length = file.length();
        if (maxSize <= 0 || length <= maxSize) {
            return;
        }
        byte[] keep = new byte[maxSize];
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            raf.seek(length - maxSize);
            raf.readFully(keep);
        }
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            out.write(keep);
        }
    }
}
