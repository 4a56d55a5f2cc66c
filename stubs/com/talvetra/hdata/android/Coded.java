// Stand-in for the hdata device SDK (not served): its native coder is absent, so a command returns its input unchanged.
package com.talvetra.hdata.android;

public final class Coded {
    private Coded() {
    }

    public static byte[] doCommand(byte[] data, int command) {
        return data == null ? new byte[0] : data.clone();
    }
}
