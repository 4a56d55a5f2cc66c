// Stand-in for the dorviria media pipeline SDK (camera, GPU and codec pipeline; not served): the camera source and its frame callback type.
package com.dorviria.pipline.media;

public class CameraSource {
    public interface FrameCallback {
    }
}
