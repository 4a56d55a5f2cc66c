// Stand-in for the dorviria media pipeline SDK (camera, GPU and codec pipeline; not served): the pipeline's event types.
package com.dorviria.pipline;

public final class PipelineEvents {
    private PipelineEvents() {
    }

    public interface FrameListener {
    }

    public interface TouchListener {
    }

    public interface SurfaceListener {
    }

    public enum RecorderState {
    }
}
