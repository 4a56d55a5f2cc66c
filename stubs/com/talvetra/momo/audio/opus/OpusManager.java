// Stand-in for the Momo audio SDK's Opus set-up (native codec, not served): keeps the app's hooks; recordings are plain files here.
package com.talvetra.momo.audio.opus;

import com.talvetra.momo.audio.RecordListener;

public final class OpusManager {
    private static RecordListener listener;
    private static boolean debug;

    private OpusManager() {
    }

    public static void init(boolean isDebug, RecordListener recordListener) {
        debug = isDebug;
        listener = recordListener;
    }

    public static void release() {
        listener = null;
    }
}
