// Stand-in for the Momo audio SDK's Opus recorder set-up (native codec, not served): keeps the app's hooks; recordings are plain files here.
package com.talvetra.momo.audio.opus.record;

import com.talvetra.momo.audio.RecordListener;

public final class OpusRecordManager {
    private static RecordListener listener;
    private static boolean debug;

    private OpusRecordManager() {
    }

    public static void init(boolean isDebug, RecordListener recordListener) {
        debug = isDebug;
        listener = recordListener;
    }

    public static void start(boolean isDebug, RecordListener recordListener) {
        init(isDebug, recordListener);
    }

    public static void release() {
        listener = null;
    }
}
