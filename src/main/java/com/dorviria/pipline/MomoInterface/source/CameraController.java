/*
 * Declares control over a device camera built on the platform android.hardware.Camera API,
 * covering opening, preview, facing, focus, zoom, flash, exposure and orientation. Because it
 * extends OutputController, it can be passed to the pipeline's source calls. Because it extends
 * TimingStats, it exposes the same counters that a RecorderControl accepts as its timing sink.
 */
package com.dorviria.pipline.MomoInterface.source;

import android.app.Activity;
import android.hardware.Camera;
import android.view.MotionEvent;

import com.core.glcore.camera.CameraHolder;
import com.core.glcore.config.MRConfig;
import com.core.glcore.cv.CvConfig;
import com.core.glcore.cv.FrameInfo;
import com.dorviria.pipline.CodecSession;
import com.dorviria.pipline.MomoInterface.stats.TimingStats;
import com.dorviria.pipline.media.CameraParams;
import com.dorviria.pipline.media.CameraSource;

import java.util.List;

public interface CameraController extends OutputController, TimingStats {
    void setAutoFocus(boolean autoFocus);

    void switchCamera();

    void setZoom(int zoom);

    void restartPreview(int index, MRConfig config);

    void setCvConfig(CvConfig cvConfig);

    void setFrameCallback(CameraSource.FrameCallback callback);

    void applyConfig(MRConfig config);

    boolean isOpen();

    void setSupportedModes(List<String> modes);

    void setContinuous(boolean continuous);

    CameraParams getCameraConfig();

    boolean isSizeSupported(int index, MRConfig config);

    void setDisplayOrientation(int orientation);

    void setFacing(int facing);

    int getCameraId();

    /**
     * Re-declares OutputController.bindOutput with an identical signature; under Java rules this
     * adds nothing to the contract.
     */
    @Override
    void bindOutput(CodecSession session);

    boolean openCamera(Activity activity, MRConfig config);

    void setFlashMode(int flashMode);

    void setPreviewEnabled(boolean enabled);

    void setCameraConfig(CameraParams cameraParams);

    int getFacingId();

    void setTorch(boolean enabled, String mode);

    void setFlash(boolean flash);

    int getPreviewWidth();

    /**
     * Returns the underlying platform Camera object, so callers can act on it directly, outside
     * this interface.
     */
    Camera getCamera();

    int getRotation();

    boolean isFrontCamera();

    void setCameraCallback(CameraCallback callback);

    void setExposure(float exposure);

    /**
     * Takes the touch MotionEvent together with a width and height, and a callback of the platform
     * Camera.AutoFocusCallback type.
     */
    void focusAt(MotionEvent event, int width, int height, Camera.AutoFocusCallback callback);

    boolean isPreviewing();

    void setMirrorPreview(boolean mirror);

    void startPreview();

    void setOpenCallback(CameraHolder.OpenCallback callback);

    void setZoomRatio(float ratio);

    void releaseCamera();

    void setLocked(boolean locked);

    void setWarpType(int warpType);

    void stopPreview();

    void close();

    void toggleFlash();

    interface CameraCallback {
        void onReady();

        void onFrame(FrameInfo frameInfo);
    }
}
