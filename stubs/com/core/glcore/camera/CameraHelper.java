// Stand-in for the glcore camera/GL/CV library (camera, GPU and face detection; not served): camera open/fail events.
package com.core.glcore.camera;

import android.hardware.Camera;

public class CameraHelper {
    public interface CameraStateListener {
        void onCameraOpened(Camera camera);

        void onCameraFailed();
    }
}
