/*
 * Declares the full surface of a camera recorder. It covers setup (initRecorder, prepare), preview
 * and recording control, camera hardware settings (zoom, exposure, torch, focus), and encoder
 * settings (frame rate, bitrate, encode config). It also covers beauty, filter, sticker and effect
 * parameters, recorded segment management and listener registration. The interface holds no state
 * of its own beyond three facing constants; the getters for effect, filter and sticker managers
 * and the script bridge expose helper objects that implementations own.
 */
package app.camera;

import android.app.Activity;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.annotation.FloatRange;

import com.talvetra.moment.model.VideoFragment;
import com.mm.mediasdk.bean.MRSDKConfig;
import com.dorviria.mcamera.filtermanager.MMPresetFilter;
import com.dorviria.mcamera.mask.MaskModel;
import com.dorviria.mcamera.mask.StickerBlendFilter;
import com.dorviria.xeengine.script.ScriptBridge;

import java.util.LinkedList;
import java.util.List;

import app.sdk.camera.effect.EffectManager;
import app.sdk.camera.manager.filter.FilterManager;
import app.sdk.camera.manager.sticker.StickerManager;

public interface CameraRecorder{

    /**
     * Three distinct int codes for camera facing, numbered 0 to 2; as interface fields they are
     * implicitly public static final.
     */
    int FACING_BACK = 0;
    int FACING_FRONT = 1;
    int FACING_EXTERNAL = 2;
    /**
     * initRecorder and prepare take the same Activity and MRSDKConfig pair, and each reports
     * through its boolean result.
     */
    boolean initRecorder(Activity activity, MRSDKConfig output);
    boolean prepare(Activity activity, MRSDKConfig output);
    void startPreview();
    void stopPreview();
    void startRecording();
    void pauseRecording();
    void flushRecording();
    void stopCapture();
    void release();
    void setZoom(int zoom);
    void setExposure(float exposureValue);
    void setSurfaceSize(int width, int height);
    void setEncodeConfig(com.core.glcore.config.g_2 config);
    void setTorch(boolean on);
    void setPreviewMirror(boolean enable);
    void setFlipHorizontal(boolean enable);
    void setRotation(int r);
    int getRotation();
    void setFrameRate(int frameRate);
    void setBitrate(int bitpers);
    /**
     * Takes the touch position in preview coordinates along with the frame size, so an
     * implementation can map the point onto the frame; disableFocus is passed alongside.
     */
    void focusAt(double CameraPreX, double CameraPreY, int FrameWidth, int FrameHeight, boolean disableFocus);
    void resetRecorder();
    /**
     * Deprecated members in this interface still have to be implemented, but calls to them draw
     * compile-time warnings.
     */
    @Deprecated
    boolean applyMask(MaskModel maskModel);

    void setBeautyEnabled(boolean enable);

    void setDisplayMode(int displayMode);

    void setStabilization(boolean enable);

    void setRecordingAudio(boolean record);

    void setMuted(boolean mute);

    void setSpeed(float frameSpeed);

    long getRecordingTime();

    void setOnPreviewCallback(com.talvetra.moment.g.VideoListeners.OnPreviewCallback callback);

    /**
     * The rotation arrives as a String and the delay as a long; the final callback parameter only
     * stops the implementation from reassigning it.
     */
    void takePicture(String degrees, long delay, final PictureCallback mCallback);

    void setOnVideoInfoListener(com.talvetra.moment.g.VideoListeners.OnVideoInfoListener listener);

    @Deprecated
    void setZoomRatio(float ratio);
    float getZoomRatio();

    int getMaxZoom();
    @Deprecated
    void setSharpen(float value);

    @Deprecated
    void setRenderFilter(project.android.imageprocessing.j.BasicFilter render, boolean is_attached);

    @Deprecated
    void setRenderScale(float hmin);

    @Deprecated
    void setStrength(float value);

    @Deprecated
    void setRatio(float value);

    @Deprecated
    void setSaturationLevel(float level);
    void setContrastLevel(float level);
    void setRotationAngle(float angle);


    void setOutputPath(String path);

    /**
     * Starts encoding to path with explicit resolution, bitrate, GOP size and frame rate, and
     * reports through the given listener.
     */
    void startEncoding(String path, int resolution, int videoBitrate, int gopsize, int frameRate, boolean loopBack, com.talvetra.moment.g.VideoListeners.b0 listener);
    @Deprecated
    boolean initCamera(Activity activity, com.core.glcore.config.BaseConfig output);

    boolean isCameraOpened();
    void setErrorListener(com.core.glcore.a.ErrorListener errorListener);

    void startRecordingTo(String path, boolean isReversing, com.talvetra.moment.g.VideoListeners.b0 listener);

    int getCameraId();

    int getDisplayRotation();

    void setAntiShake(boolean antiShake);

    boolean isCapturing();


    boolean isPrepared();

    boolean isPaused();
    /**
     * The start and stop record timestamps are ints that bound the audio track; startRecorder is
     * passed alongside them.
     */
    boolean addAudioTrack(String audioPath, int startRecordTs, int stopRecordTs, boolean startRecorder);

    /**
     * Exposes recorded segments as a LinkedList, which suits removeLast dropping the newest
     * segment.
     */
    LinkedList<VideoFragment> getVideoFragments();
    void removeLast();

    boolean isPreviewMirrored();

    void setOnSegmentListener(com.talvetra.moment.g.VideoListeners.OnSegmentListener listener);
    void addLibraryPath(String path);

    /**
     * Receives the raw MotionEvent together with the View it arrived on.
     */
    void handleTouch(MotionEvent motionEvent, View cameraHandler);


    EffectManager getEffectManager();



    void setMaterialPath(String materialPath);
    void setFilterPath(String filterPath);
    void setStickerPath(String stickerPath);


    void setAutoFocusEnabled(boolean enabled);

    boolean addEffect(com.talvetra.moment.g.VideoListeners.v effect);

    void setOnEncodeListener(com.talvetra.moment.g.VideoListeners.OnEncodeListener listener);

    void switchCamera();
    void setPreviewSize(int width, int height);


    int getPreviewHeight();

    int getVideoWidth();

    int getVideoHeight();


    void setOnRecordListener(com.talvetra.moment.g.VideoListeners.OnRecordListener listener);

    /**
     * Unlike focusAt, which takes preview coordinates, this takes the point as x and y ratios
     * along with the frame width and height.
     */
    void setFocusPoint(double xRatio, double yRatio, int width, int height);

    @Deprecated
    void setWhiteBalance(float tempValue, float tintValue);

    void setStickerStateListener(StickerBlendFilter.StickerStateChangeListener listener);

    void setAudioSource(String path, com.talvetra.moment.g.VideoListeners.b0 listener);

    void setVideoSource(String path, int width, int height, int videoBitrate, int frameRate, com.talvetra.moment.g.VideoListeners.b0 listener);

    void setOrientation(int i);

    boolean isFlashOn();

    boolean isFlashSupported();

    void setEyeSize(float ratio, float transformRatio);

    void setBrightness(float value);

    boolean isReady();

    boolean isRunning();

    void setSurfaceListener(com.core.glcore.a.d_2.SurfaceListener listener);

    /**
     * Takes float coordinates and the frame size and returns a boolean, unlike the void focusAt
     * and setFocusPoint.
     */
    boolean focusAndMeter(float x, float y, int frameWidth, int frameHeight);

    /**
     * Overloads setZoom(int): this form takes a Rect region and an Android camera
     * AutoFocusCallback.
     */
    void setZoom(Rect rect, Camera.AutoFocusCallback autoFocusCallback);

    boolean isZoomSupported();

    void setPreviewDisplay(SurfaceHolder surface);

    boolean isRecording();
    void pauseProcessing();
    /**
     * The annotation limits level to the closed range 0 to 1, the same range BeautyController and
     * VideoEditor use.
     */
    void setBeautyLevel(@FloatRange(from = 0.0, to = 1.0) float level);
    ScriptBridge getScriptBridge();
    void setLooping(boolean isLooping);

    void cancelRecording();

    /**
     * Switches an effect chosen by an int key on or off and passes one float parameter;
     * setEffectParameter addresses effects by String key instead.
     */
    void setEffect(int key, final boolean enabled, float param);

    void setEffectParameter(String key, float value);

    void setSmoothLevel(float level);

    void setFilters(List<MMPresetFilter> filters);

     /**
      * Give access to the filter and sticker manager objects behind the recorder, alongside
      * getEffectManager.
      */
     FilterManager getFilterManager();
     StickerManager getStickerManager();
     void setVideoListener(com.talvetra.moment.k.d_2.VideoListener listener);

     void setFaceBeautyValue(String attr, float val);
     void setSkinSmoothVersion(int version);
     void setWhitenV3SubVersion(int subversion);
}
