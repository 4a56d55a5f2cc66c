// Stand-in for the Momo mmutil library (not served): MD5 hex of a name, for cache file names.
package com.talvetra.mmutil;

public class Md5Util {
    public static String fileName2Md5(String name) {
        return DigestUtils.digest(name == null ? "" : name);
    }
}
