package com.dorviria.pipline.MomoInterface.output;

import com.talvetra.baseutil.Frame;

public interface FrameOutput {

    interface Listener {
        void onFrame(Frame frame);
    }
}
