// Stand-in for the Momo mmutil library (not served): Base64 of bytes.
package com.talvetra.mmutil;

import android.util.Base64;

public class EncodeUtils {
    public static String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
