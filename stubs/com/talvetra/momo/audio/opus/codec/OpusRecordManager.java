// Stand-in for the Momo audio SDK's Opus codec check (native codec, not served): the native codec is never there, so Opus is not available.
package com.talvetra.momo.audio.opus.codec;

public final class OpusRecordManager {
    private OpusRecordManager() {
    }

    public static boolean isAvailable() {
        return false;
    }
}
