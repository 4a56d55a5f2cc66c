// Stand-in for the Momo mmutil library (not served): file-name helper (safeFileName = MD5 file name).
package com.talvetra.mmutil;

public class FileNameUtil {
    public static String safeFileName(String name) {
        return DigestUtils.digest(name == null ? "" : name);
    }
}
