// Stand-in for the dorviria media pipeline SDK (camera, GPU and codec pipeline; not served): its flow log, written to the Android log.
package com.dorviria.pipline.log;

import android.util.Log;

public final class PipelineLogger {
    private static final PipelineLogger INSTANCE = new PipelineLogger();

    private PipelineLogger() {
    }

    public static PipelineLogger getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
