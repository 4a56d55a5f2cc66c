package talvetra.com.mklibrary.core.utils;

import java.io.File;

public class FileUtil {
    /** No 7z decoder ships with the app, so a 7z package is reported as not extracted. */
    public static boolean extract7z(File archive, String destinationDir) {
        return false;
    }
}
