// Stand-in for the camera effect SDK's Base64 helper (not served): standard Base64 without line breaks.
package app.sdk.codec;

import android.util.Base64;

public final class Base64Utils {
    private Base64Utils() {
    }

    public static String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
