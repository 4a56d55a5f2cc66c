// Stand-in for the app SDK's string decoder (not served): the hidden strings stay hidden; each byte run maps to an opaque hex token.
package app.strings;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data) {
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
