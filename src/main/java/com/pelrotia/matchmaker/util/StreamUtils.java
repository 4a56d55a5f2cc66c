/*
 * readBytes does the work, and stream2byteArr, toByteArray and toBytes are aliases of it.
 */
package com.pelrotia.matchmaker.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a stream to its end into a byte array and closes it.
 */
public class StreamUtils {

    public static byte[] readBytes(InputStream in) throws IOException {
        // A null stream gives an empty array, not an error.
        if (in == null) {
            return new byte[0];
        }
        try {
            // available() only sizes the first buffer, at least 1024 bytes. The loop reads until
            // -1, since available may be less than the full length.
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(in.available(), 1024));
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // A close failure is swallowed so the bytes already read still return. A read error
            // still propagates past it.
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static byte[] stream2byteArr(InputStream in) throws IOException {
        return readBytes(in);
    }

    public static byte[] toByteArray(InputStream in) throws IOException {
        return readBytes(in);
    }

    public static byte[] toBytes(InputStream in) throws IOException {
        return readBytes(in);
    }
}
