/*
 * Two static file helpers. createDirectory makes a directory and any missing parents, and reports
 * failure only through a log line. directoryExists reports whether a path names an existing
 * directory.
 */
package com.pelrotia.matchmaker.util;

import com.cosmos.mdlog.MDLog;

import java.io.File;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class FileUtils {
    private static transient boolean[] $jacocoData;

    public FileUtils() {
        $jacocoInit()[0] = true;
    }

    public static void createDirectory(String directory) {
        boolean[] $jacocoInit = $jacocoInit();
        File file = new File(directory);
        $jacocoInit[1] = true;
        // An existing path, whether a file or a directory, is left untouched and nothing is
        // logged.
        if (file.exists()) {
            $jacocoInit[2] = true;
        } else {
            $jacocoInit[3] = true;
            // mkdirs returns false when nothing could be created; the failure is logged rather
            // than thrown, so callers get no signal.
            if (file.mkdirs()) {
                $jacocoInit[4] = true;
            } else {
                $jacocoInit[5] = true;
                MDLog.i("FileUtils", "create dir fail");
                $jacocoInit[6] = true;
            }
        }
        $jacocoInit[7] = true;
    }

    public static boolean directoryExists(String path) {
        boolean z;
        boolean[] $jacocoInit = $jacocoInit();
        // A trailing "/" is appended when missing. For example, "a/b" becomes "a/b/", while "a/b/"
        // is used as is.
        if (path.endsWith("/")) {
            $jacocoInit[8] = true;
        } else {
            $jacocoInit[9] = true;
            path = path + "/";
            $jacocoInit[10] = true;
        }
        File dir = new File(path);
        $jacocoInit[11] = true;
        // Returns true only when the path is a directory and exists. Any other case, including a
        // regular file, falls through to false.
        if (!dir.isDirectory()) {
            $jacocoInit[12] = true;
        } else if (dir.exists()) {
            $jacocoInit[14] = true;
            z = true;
            $jacocoInit[16] = true;
            return z;
        } else {
            $jacocoInit[13] = true;
        }
        z = false;
        $jacocoInit[15] = true;
        $jacocoInit[16] = true;
        return z;
    }

    /**
     * Lazily obtains this class's JaCoCo probe array and caches it statically.
     */
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = FileUtils.$jacocoData;
        if ($jacocoData == null) {
            boolean[] probes = Offline.getProbes(-2031831175810118561L, "com/pelrotia/matchmaker/util/FileUtils", 17);
            $jacocoData = probes;
            FileUtils.$jacocoData = probes;
        }
        return $jacocoData;
    }
}
