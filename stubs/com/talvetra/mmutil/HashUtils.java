// Stand-in for the Momo mmutil library (not served): MD5 hex of a string.
package com.talvetra.mmutil;

public class HashUtils {
    public static String hash(String s) {
        return DigestUtils.digest(s);
    }
}
