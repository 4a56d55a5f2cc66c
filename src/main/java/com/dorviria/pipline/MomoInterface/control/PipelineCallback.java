/*
 * Declares a start/stop callback that holds a FrameProcessor, which maps a Frame to a returned
 * Frame.
 */
package com.dorviria.pipline.MomoInterface.control;

import com.talvetra.baseutil.Frame;

public interface PipelineCallback {
    void setProcessor(FrameProcessor frameProcessor);

    boolean isActive();

    void onStart();

    void onStop();

    interface FrameProcessor {
        Frame process(Frame frame);
    }
}
