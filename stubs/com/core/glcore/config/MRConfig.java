// Stand-in for the glcore camera/GL/CV library (camera, GPU and face detection; not served): the camera settings the app sets.
package com.core.glcore.config;

public class MRConfig extends BaseConfig {
    private int cameraMode;
    private PreviewSize previewSize;
    private PreviewSize videoSize;

    public static MRConfig obtain() {
        return new MRConfig();
    }

    public void setCameraMode(int cameraMode) {
        this.cameraMode = cameraMode;
    }

    public void setPreviewSize(PreviewSize previewSize) {
        this.previewSize = previewSize;
    }

    public void setVideoSize(PreviewSize videoSize) {
        this.videoSize = videoSize;
    }
}
