// Stand-in for the Momo media ext live engine (camera capture, GPU beauty and streaming; not served): keeps the settings and beauty values the app sets, joins and leaves a room without streaming, and reports no face while "previewing" renders nothing.
package com.talvetra.momomediaext;

import android.content.Context;
import android.view.SurfaceView;

import com.talvetra.momomediaext.listener.FaceDetectListener;
import com.talvetra.momomediaext.listener.FaceDetectListenerBase;
import com.talvetra.momomediaext.utils.MMLiveEngineConfig;
import com.talvetra.momomediaext.utils.MMLiveRoomParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores each setting in a field without acting on it, and after release() both startPreview and
 * joinRoom return without changing anything. Each startPreview call reports zero faces, but only
 * when a face listener is set. The three key setters share one field, and so do the three
 * resource-path setters, so the last call wins. Beauty values share one map under prefixed keys
 * such as "makeup/" + enumKey + "/" + paramKey. removeMakeupStyle ignores styleId and drops every
 * style entry for that enumKey.
 */
public class MMLiveEngine {
    public enum MMLiveEngineType {
        LIVE_ENGINE_TYPE_PUSH,
        LIVE_ENGINE_TYPE_PULL
    }

    private static String logAppKey;
    private static String logUserId;

    private final MMLiveEngineConfig config;
    private final MMLiveEngineType type;
    private final Context context;
    private final Map<String, Float> beautyValues = new HashMap<>();
    private MomoMediaConstants.BEAUTY_TYPE beautyType = MomoMediaConstants.BEAUTY_TYPE.BEAUTY_TYPE_ENGINE;
    private String beautyKey;
    private String beautyResourcePath;
    private String filterPath;
    private boolean beautyEnabled = true;
    private float intensity;
    private int videoWidth;
    private int videoHeight;
    private int previewWidth;
    private int previewHeight;
    private SurfaceView surfaceView;
    private boolean previewing;
    private boolean released;
    private MMLiveRoomParams roomParams;
    private FaceDetectListener faceDetectListener;
    private FaceDetectListenerBase eventListener;

    public MMLiveEngine(MMLiveEngineConfig config, MMLiveEngineType type, Context context) {
        this.config = config;
        this.type = type;
        this.context = context;
    }

    public static void initLogger(String appKey, String appSecret, String appVersion, String userId,
                                  Object innerVersion, Object extra) {
        logAppKey = appKey;
        logUserId = userId;
    }

    public static void initLogConfig(String appKey, String appSecret, String appVersion, String userId,
                                     Object innerVersion, Object extra) {
        initLogger(appKey, appSecret, appVersion, userId, innerVersion, extra);
    }

    public static void initAgoraLog(String appKey, String appSecret, String appVersion, String userId,
                                    Object innerVersion, Object extra) {
        initLogger(appKey, appSecret, appVersion, userId, innerVersion, extra);
    }

    public void setBeautyType(MomoMediaConstants.BEAUTY_TYPE beautyType) {
        this.beautyType = beautyType;
    }

    public void setBeautyKey(String key) {
        beautyKey = key;
    }

    public void setBeautyAppKey(String key) {
        beautyKey = key;
    }

    public void setBeautyAppId(String id) {
        beautyKey = id;
    }

    public void setBeautyResourcePath(String path) {
        beautyResourcePath = path;
    }

    public void setByteBeautyResourcePath(String path) {
        beautyResourcePath = path;
    }

    public void setByteDanceResourcePath(String path) {
        beautyResourcePath = path;
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public void setVideoEncodeSize(int width, int height) {
        setVideoSize(width, height);
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public void setSurfaceSize(int width, int height) {
        setPreviewSize(width, height);
    }

    public void setFaceDetectListener(FaceDetectListener listener) {
        faceDetectListener = listener;
    }

    public void setEventListener(FaceDetectListenerBase listener) {
        eventListener = listener;
    }

    public void startPreview(SurfaceView view) {
        if (released) {
            return;
        }
        surfaceView = view;
        previewing = true;
        if (faceDetectListener != null) {
            faceDetectListener.onFaceDetected(0);
        }
    }

    public void stopPreview() {
        previewing = false;
        surfaceView = null;
    }

    public void joinRoom(MMLiveRoomParams params) {
        if (!released) {
            roomParams = params;
        }
    }

    public void leaveRoom() {
        roomParams = null;
    }

    public void release() {
        leaveRoom();
        stopPreview();
        released = true;
        faceDetectListener = null;
        eventListener = null;
    }

    public void setBeautyEnabled(boolean enabled) {
        beautyEnabled = enabled;
    }

    public void setIntensity(float value) {
        intensity = value;
    }

    public void setFilterPath(String path) {
        filterPath = path;
    }

    public void updateValue(String enumKey, String paramKey, float value) {
        beautyValues.put(enumKey + "/" + paramKey, value);
    }

    public void updateMakeupValue(String enumKey, String paramKey, float value) {
        beautyValues.put("makeup/" + enumKey + "/" + paramKey, value);
    }

    public void updateMakeupStyleValue(String enumKey, String paramKey, float value) {
        beautyValues.put("style/" + enumKey + "/" + paramKey, value);
    }

    public void removeMakeup(String enumKey) {
        String prefix = "makeup/" + enumKey + "/";
        beautyValues.keySet().removeIf(k -> k.startsWith(prefix));
    }

    public void removeMakeupStyle(String enumKey, String styleId) {
        String prefix = "style/" + enumKey + "/";
        beautyValues.keySet().removeIf(k -> k.startsWith(prefix));
    }
}
