// Stand-in for the obvavio device SDK's string decoder (not served): the hidden strings stay hidden; each byte run maps to an opaque hex token.
package com.obvavio.crypto;

public final class XorDecoder {
    private XorDecoder() {
    }

    public static String decode(byte[] data, String key) {
        if (data == null || data.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2 + 1).append('x');
        for (byte b : data) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
