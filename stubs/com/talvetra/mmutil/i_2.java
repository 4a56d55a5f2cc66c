// Stand-in for the Momo mmutil library (not served): minified file-name helper (i.f = MD5 file name).
package com.talvetra.mmutil;

public class i_2 {
    public static String f(String name) {
        return DigestUtils.digest(name == null ? "" : name);
    }
}
