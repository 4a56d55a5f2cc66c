/*
 * Encrypts a UTF-8 string with a UTF-8 key using RC4 and returns the ciphertext as lowercase hex,
 * two characters per byte. Key scheduling restarts on every call, so the same data and key always
 * give the same hex.
 */
package com.pelrotia.matchmaker.hongniang.chat.database;

import java.nio.charset.StandardCharsets;

public final class HexRc4Cipher {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private HexRc4Cipher() {
    }

    public static String encryptToHex(String data, String key) {
        // Null data, or a null or empty key, returns data unencrypted; empty data gives an empty
        // string.
        if (data == null || key == null || key.isEmpty()) {
            return data;
        }
        byte[] out = rc4(data.getBytes(StandardCharsets.UTF_8), key.getBytes(StandardCharsets.UTF_8));
        char[] chars = new char[out.length * 2];
        for (int i = 0; i < out.length; i++) {
            // Masking turns the signed byte into the range 0 to 255, so byte -89 becomes 167,
            // whose high and low halves map to a and 7, giving a7.
            int v = out[i] & 0xff;
            chars[i * 2] = HEX[v >>> 4];
            chars[i * 2 + 1] = HEX[v & 0x0f];
        }
        return new String(chars);
    }

    private static byte[] rc4(byte[] input, byte[] key) {
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        int j = 0;
        for (int i = 0; i < 256; i++) {
            j = (j + s[i] + (key[i % key.length] & 0xff)) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[input.length];
        int i = 0;
        j = 0;
        for (int k = 0; k < input.length; k++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            out[k] = (byte) (input[k] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }
}
