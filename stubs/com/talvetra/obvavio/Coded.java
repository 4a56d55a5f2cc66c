// Stand-in for the obvavio security SDK's native coder (not served): with no native library, a command returns its input unchanged.
package com.talvetra.obvavio;

public final class Coded {
    private Coded() {
    }

    public static byte[] doCommand(byte[] data, int command) {
        return data == null ? new byte[0] : data.clone();
    }
}
