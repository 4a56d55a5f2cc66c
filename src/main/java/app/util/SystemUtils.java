/*
 * Static helpers for hex-encoded digests, random identifier strings, regex stripping and running a
 * process to capture its output. The digest, separator, pattern and fallback strings all come from
 * StringDecoder.
 */
package app.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.regex.Pattern;

import app.base.strings.StringDecoder;

public class SystemUtils {

    /**
     * Returns an empty string for empty input. Otherwise it digests the platform-default bytes of
     * value and writes each byte as two lowercase hex characters.
     */
    public static String hashHex(String value) {
        if (TextHelper.isEmpty(value)) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}));
            byte[] bytes = digest.digest(value.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking turns a negative byte into 0 to 255: byte -1 becomes 255, giving "ff".
                int i = b & 0xff;
                String hex = Integer.toHexString(i);
                // toHexString drops leading zeros, so a byte such as 10 gives a single "a" and
                // gets the decoded prefix.
                if (hex.length() == 1) {
                    hex = StringDecoder.decode(new byte[]{}) + hex;
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException ex) {
            return StringDecoder.decode(new byte[]{});
        }
    }

    /**
     * Same encoding as hashHex, but with no empty check: a null value throws NullPointerException
     * from getBytes.
     */
    public static String hashHexBuffer(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}));
            digest.update(value.getBytes());
            byte[] messageDigest = digest.digest();

            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                String s = Integer.toHexString(messageDigest[i] & 0xFF);
                if (s.length() < 2) {
                    // Pads single-digit output with '0', so byte 10 becomes "0a".
                    sb.append(0);
                }
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            Logger.d(e);
        }
        return StringDecoder.decode(new byte[]{});
    }

    /**
     * Each of the size characters picks one of three cases with equal odds: an uppercase letter, a
     * lowercase letter or a digit. The final toUpperCase turns lowercase picks into capitals, so
     * the result holds only A to Z and 0 to 9.
     */
    private static String randomUpperAlnum(int size) {
        Random rand = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < size; i++) {
            switch (rand.nextInt(3)) {
                case 0:
                    // random times 25 plus 65 spans 65 to 90, which rounding turns into a code
                    // from 'A' to 'Z'; the next case does the same from 97 for 'a' to 'z'.
                    char ch = (char) (Math.round(Math.random() * 25 + 65));
                    sb.append(String.valueOf(ch));
                    break;
                case 1:
                    ch = (char) (Math.round(Math.random() * 25 + 97));
                    sb.append(String.valueOf(ch));
                    break;
                case 2:
                    sb.append(String.valueOf(new Random().nextInt(10)));
                    break;
            }
        }
        return sb.toString().toUpperCase();
    }

    /**
     * Joins random segments of 8, 4, 4, 4 and 12 characters, 32 in all, with a decoded separator
     * between each pair.
     */
    public static String randomUuid() {
        return randomUpperAlnum(8) +
                StringDecoder.decode(new byte[]{}) +
                randomUpperAlnum(4) +
                StringDecoder.decode(new byte[]{}) +
                randomUpperAlnum(4) +
                StringDecoder.decode(new byte[]{}) +
                randomUpperAlnum(4) +
                StringDecoder.decode(new byte[]{}) +
                randomUpperAlnum(12);
    }

    /**
     * Null input gives an empty string. Otherwise every match of the decoded pattern is removed;
     * the pattern is compiled again on each call.
     */
    public static String removeMatches(String input) {
        return input != null ? (Pattern.compile(StringDecoder.decode(new byte[]{}))
                .matcher(input).replaceAll("")) : ("" );
    }

    /**
     * Runtime.exec splits the command string on whitespace, with no shell involved. The method
     * collects only the process's standard output and returns an empty string on IOException.
     */
    public static String execCommand(String command) {
        Runtime runtime = Runtime.getRuntime();

        try {
            Process proc = runtime.exec(command);
            BufferedReader reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));

            StringBuffer outputBuffer = new StringBuffer();
            char[] buffer = new char[1024];
            int reader_cnt = 0;

            // Reads up to 1024 chars at a time until end of stream, which also waits until the
            // process closes its output.
            while ((reader_cnt = reader.read(buffer)) != -1) {
                outputBuffer.append(buffer, 0, reader_cnt);
            }
            reader.close();

            return outputBuffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
