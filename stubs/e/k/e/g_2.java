// Stand-in for a minified util library (not served): g.f = MD5 hex of a string.
package e.k.e;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class g_2 {
    public static String f(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((s == null ? "" : s).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
