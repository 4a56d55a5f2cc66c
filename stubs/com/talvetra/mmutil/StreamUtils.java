// Stand-in for the Momo mmutil library (not served): quiet close.
package com.talvetra.mmutil;

import java.io.Closeable;

public class StreamUtils {
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

}
