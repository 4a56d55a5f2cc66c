/*
 * Declares the control surface for a camera-backed video source, joining VideoSource with the
 * BaseController lifecycle. Callers configure it with MRConfig and VideoConfig2 through
 * initCamera, setConfig, setEncodeConfig or bindActivity. They drive the preview with start, stop
 * and pause, and adjust capture through focus, exposure, flash, torch, zoom, mirror, filters,
 * effects and beauty level. Face, frame-output, preview and capture listeners attach to it, and
 * getCamera exposes the underlying android.hardware.Camera.
 */
package com.dorviria.pub.control;

import android.app.Activity;
import android.hardware.Camera;
import android.view.MotionEvent;

import com.core.glcore.config.MRConfig;
import com.core.glcore.config.PreviewSize;
import com.core.glcore.cv.FaceListener;
import com.dorviria.pipline.MomoInterface.output.FrameOutput;
import com.dorviria.pipline.camera.CaptureCallback;
import com.dorviria.pipline.camera.preview.PreviewCallback;
import com.dorviria.pipline.config.VideoConfig2;
import com.dorviria.pipline.effect.EffectFilter;
import com.dorviria.pipline.input.VideoSource;

import java.util.List;

public interface CameraController extends VideoSource, BaseController {

    void initCamera(MRConfig mrConfig, VideoConfig2 config);

    void setConfig(MRConfig mrConfig);

    void setOrientation(int degress);

    void setEncodeConfig(MRConfig config);

    PreviewSize getPreviewSize(int previewWidth, int previewHeight);

    void startPreview();

    void stopPreview();

    void pausePreview();

    void setFrameRate(int fps);

    void switchCamera();

    int getCameraFacing();

    int getOrientation();

    int getCameraId();

    boolean isRecording();

    Camera getCamera();

    void setFaceListener(FaceListener faceListener);

    void setFrameOutputListener(FrameOutput.Listener listener);

    void setMirror(boolean enabled);

    void setWatermarkEnabled(boolean fron, String watermarkPath);

    void setFilterList(final List<String> filterList);

    void onTouch(MotionEvent event, int width, int height);

    /**
     * Takes a platform Camera.AutoFocusCallback alongside the touch event and the width and height
     * of the touched view.
     */
    void focusAt(MotionEvent event, int width, int height, Camera.AutoFocusCallback callback);

    void setExposure(float brightness);

    void addFilter(final project.android.imageprocessing.j.BasicFilter filter);

    void setFlash(boolean enabled);

    void setBrightness(float brightness);

    void setZoom(float brightness);

    void setMute(boolean mute);

    void setTorch(boolean enable);

    void setBeautyLevel(int level);

    void setRotation(int orientation);

    void setAutoFocus(boolean enable);

    void setEffect(final EffectFilter filter);

    int getFlashMode();

    void bindActivity(Activity activity, MRConfig config);

    void setWarpType(int warpType);
    /**
     * The capture callback has both a setter and a getter, while the preview callback has only a
     * setter.
     */
    void setPreviewCallback(PreviewCallback callback);
    void setCaptureCallback(CaptureCallback callback);
    CaptureCallback getCaptureCallback();

    void setCameraEnabled(boolean enabled);


    void releaseCamera();

    boolean isFrontCamera();
}
