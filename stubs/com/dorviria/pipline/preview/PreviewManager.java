// Stand-in for the dorviria media pipeline SDK (camera, GPU and codec pipeline; not served): the preview manager and its callback type.
package com.dorviria.pipline.preview;

public class PreviewManager {
    public interface PreviewCallback {
    }
}
