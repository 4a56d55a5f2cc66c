// Stand-in for the glcore camera/GL/CV library (camera, GPU and face detection; not served): the camera holder and its open callback.
package com.core.glcore.camera;

public class CameraHolder {
    public interface OpenCallback {
    }
}
