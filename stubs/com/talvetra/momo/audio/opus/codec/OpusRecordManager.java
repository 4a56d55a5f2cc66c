// Stand-in for the Momo audio SDK's Opus codec check (native codec, not served): the native codec is never there, so Opus is not available.
package com.talvetra.momo.audio.opus.codec;

import com.talvetra.momo.audio.RecordListener;

public final class OpusRecordManager {
    private static RecordListener listener;

    private static boolean raw;

    private OpusRecordManager() {
    }

    public static void init(boolean raw, RecordListener listener) {
        OpusRecordManager.raw = raw;
        OpusRecordManager.listener = listener;
    }

    public static void start(boolean raw, RecordListener listener) {
        init(raw, listener);
    }

    public static void release() {
        listener = null;
    }

    public static boolean isAvailable() {
        return false;
    }
}
