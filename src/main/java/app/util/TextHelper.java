/*
 * Null-tolerant string helpers. isEmpty treats null as empty, and bytesToString decodes UTF-8
 * bytes and maps null to null.
 */
package app.util;

import java.nio.charset.StandardCharsets;

public class TextHelper {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String bytesToString(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
