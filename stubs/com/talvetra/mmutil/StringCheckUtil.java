// Stand-in for the Momo mmutil library (not served): string helper (isNotEmpty).
package com.talvetra.mmutil;

public class StringCheckUtil {
    public static boolean isNotEmpty(CharSequence s) {
        return StringUtils.isNotEmpty(s);
    }
}
