/*
 * Declares a stats recorder that is itself a frame, touch and surface listener, so it can be
 * passed to the pipeline's matching listener setters. It takes timing, encoder and preview sinks,
 * a stats interval, a log level and a priority.
 */
package com.dorviria.pipline.MomoInterface.stats;

import com.dorviria.pipline.PipelineEvents;
import com.dorviria.pipline.preview.PreviewManager;

public interface RecorderControl extends PipelineEvents.FrameListener, PipelineEvents.TouchListener, PipelineEvents.SurfaceListener {
    void setTimingSink(TimingStats sink);

    void setPreviewSink(PreviewManager.PreviewCallback sink);

    void setEncoderSink(EncoderStats sink);

    void setStatsInterval(int intervalMs);

    void setLogLevel(int level);

    void setPriority(int priority);

    void start();

    void stop();

    void addStatsListener(StatsListener listener);
}
