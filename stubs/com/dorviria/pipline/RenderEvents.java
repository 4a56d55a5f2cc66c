// Stand-in for the dorviria media pipeline SDK (camera, GPU and codec pipeline; not served): the renderer's event types.
package com.dorviria.pipline;

public final class RenderEvents {
    private RenderEvents() {
    }

    public interface RenderCallback {
    }

    public interface StatusListener {
    }
}
