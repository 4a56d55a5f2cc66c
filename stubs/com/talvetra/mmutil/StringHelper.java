// Stand-in for the Momo mmutil library (not served): string helpers.
package com.talvetra.mmutil;

public class StringHelper {
    public static boolean isNotEmpty(CharSequence s) {
        return StringUtils.isNotEmpty(s);
    }
}
