// Stand-in for the Momo mmutil library (not served): minified string helper (o.u = is not empty).
package com.talvetra.mmutil;

public class o {
    public static boolean u(CharSequence s) {
        return StringUtils.isNotEmpty(s);
    }
}
