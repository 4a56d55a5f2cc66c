/*
 * Extends BasePushControl, and through it AudioControl, into a larger engine contract that an
 * implementation must fulfil in full. It adds declarations for live and RTC streaming, capture and
 * camera control, sound effects, screen capture, mixing and encoding parameters, and many listener
 * setters. Agora's RtcEngine is exposed as a return type. The nested PlayerCallback and
 * RenderCallback interfaces are the listener types taken by setStatusListener and
 * setRenderListener, so implementers call back through them.
 */
package com.dorviria.pub.push.api;

import android.view.SurfaceView;

import com.core.glcore.render.GlRenderer;
import com.talvetra.mediacore.listener.AudioFrameListener;
import com.talvetra.mediacore.listener.AudioListener;
import com.talvetra.mediacore.listener.AudioProcessor;
import com.talvetra.mediacore.listener.CameraListener;
import com.talvetra.mediacore.listener.EventCallback;
import com.talvetra.mediacore.listener.LogListener;
import com.talvetra.mediacore.listener.NetworkListener;
import com.talvetra.mediacore.listener.PushListener;
import com.talvetra.mediacore.listener.StatusCallback;
import com.talvetra.mediacore.listener.SurfaceChangeListener;
import com.talvetra.mediacore.listener.VideoRenderCallback;
import com.dorviria.piplineext.EncoderListener;
import com.dorviria.piplineext.PipelineExt;
import com.dorviria.piplineext.PlayerListener;
import com.dorviria.piplineext.Preprocessor;
import com.dorviria.piplineext.StreamListener;
import com.dorviria.piplineext.VideoFilter;
import com.dorviria.piplineext.VideoListener;
import com.dorviria.pub.bean.ChannelMediaOption;
import com.dorviria.pub.bean.PushWatchInfo;
import com.dorviria.pub.bean.ScreenCaptureInfo;
import com.dorviria.pub.media.info.VideoFrameInfo;

import io.agora.rtc2.RtcEngine;

public interface LivePushEngine extends BasePushControl {

    void setLiveMode(boolean isLiveMode);

    void setAudioEnabled(boolean enabled);

    void setStreamUrl(String s);

    void setAppId(String s);

    void setChannelName(String s);

    @Override
    PushWatchInfo getPushWatchInfo();

    void setPushListener(PushListener pushListener);

    /**
     * Both parameters are plain booleans, so callers must pass them in the declared order, with
     * isRtcMode before agoraSDK.
     */
    void setPushMode(boolean isRtcMode, boolean agoraSDK);

    /**
     * This is overloaded by the two-int setVolumeLevel below, and a call with one int binds to
     * this version.
     */
    void setVolumeLevel(int volumeLevel);

    void setVideoEnabled(int type, boolean enabled);

    void startStreaming();

    void setAudioMuted(boolean yes);

    void setRemoteAudioMuted(long userTag, boolean muted);

    /**
     * Hands out the Agora RtcEngine type itself, so callers can reach engine features outside this
     * interface.
     */
    RtcEngine getRtcEngine();

    void setDualStream(boolean enabled);

    /**
     * Like setEarMonitor, setAudioInfo and several other methods here, this returns an int, while
     * most setters return void.
     */
    int configureChannelMedia(ChannelMediaOption channelMediaOption);

    int setEarMonitor(boolean enabled);

    void setAudioProfile(int profile);

    void startRecord(String path, boolean horizontal, boolean video, int audioFormat);

    void setVideoSize(int width, int height);

    void setFps(int fps);

    void setMirror(boolean yes);

    void setScaleMode(int scaleMode);

    void setMirrorPreview(boolean mirrorPreview);

    void setLogListener(LogListener logListener);

    void reset();

    void setNetwork(boolean isNetwork);

    void setSourceType(int type);

    int setAudioInfo(int channel, int sampleRate, int sampleFmt);

    void setVideoInfo(int width, int height, int videoFmt, int screenRotate);

    int setAudioVideoEnabled(boolean audioEnabled, boolean videoEnabled);

    void setSpeakerphone(boolean onOff);

    void setLoopback(boolean loopback);

    void setBackgroundImage(String url);

    void setBeautyEnabled(boolean enabled);

    int switchCamera(int cameraId);

    void setTorch(boolean on);

    void stopCapture();

    void startCapture();

    int adjustVolume(int volume);

    void setDenoise(boolean denoise);

    void setAutoGain(boolean autoGain);

    int selectAudioTrack(int index);

    /**
     * addr is a long passed with the url and a thread flag.
     */
    void addPlayer(long addr, String url, boolean isNewThread);

    void setFpsFromServer(int fpsFromServer);

    int setEncodeParams(int width, int height, int fps);

    void setCameraListener(CameraListener cameraListener);

    int sendCustomData(int type, byte[] data);
    int getCameraCount();

    //effect
    void pauseEffect(int soundId);

    void stopAllEffects();

    void setEffectVolume(int soundId, double volume);

    double getEffectVolume(int soundId);

    void resumeEffect(int soundId);

    void setAudioDelay(long delayMs, float rate);

    void seekTo(long timeMs, long endTimeMs);

    void pauseAllEffects();

    void resumeAllEffects();

    void stopEffect(int soundId);

    void setEffectsVolume(double volume);

    double getEffectsVolume();

    void setPlayRange(long rangeStart, long rangeEnd);

    void setEventCallback(EventCallback eventCallback);

    public void setSurfaceListener(SurfaceChangeListener surfaceChangeListener);

    void setStatusCallback(StatusCallback statusCallback);

    /**
     * Takes the same PipelineExt.DataCallback type as setPacketCallback in BasePushControl.
     */
    void setPipelineCallback(PipelineExt.DataCallback pipelineCallback);

    int startScreenCapture(ScreenCaptureInfo info);

    int updateScreenCapture(ScreenCaptureInfo info);

    /**
     * Seven positional parameters mix int, String, double and boolean. The three doubles sit in
     * different positions, so the compiler cannot catch arguments passed in the wrong order
     * between them.
     */
    boolean startMixing(int sampleRate, String sourcePath, int sourceStartPos, double dubStartPos, double dubEndPos, boolean publish, double secs);

    void setRecordPath(boolean startRecord, String demuxPath);

    void setAudioProcessing(boolean audioProcessing, int sampleRate);

    void setRenderCallback(VideoRenderCallback callback);

    /**
     * Takes the nested RenderCallback, not the imported VideoRenderCallback that setRenderCallback
     * uses.
     */
    void setRenderListener(RenderCallback renderCallback);

    void setPreviewEnabled(boolean enabled);

    /**
     * Takes the nested PlayerCallback declared at the end of this interface.
     */
    void setStatusListener(PlayerCallback statusListener);

    int getConnectionState();

    int setVideoRotation(int videoRotation);

    void setAudioFile(String path);

    void setAudioFrameListener(AudioFrameListener audioFrameListener);

    void setVideoListener(VideoListener videoListener);

    void setAudioProcessor(AudioProcessor audioProcessor);

    /**
     * The two-int overload of setVolumeLevel takes separate player and record values.
     */
    void setVolumeLevel(int volOfPlayer, int volOfRecord);

    void setNoiseSuppression(boolean enabled);

    void setEncodeProfile(String profile);

    void setRecordFormat(String recordFmt);

    void setAutoFocus(boolean autoFocus);

    int setBitrate(int i);

    void setAudioFocus(boolean focus);

    void setDelay(long delay, int delayFlag);

    int setQuality(int quality);

    int setVideoBitrate(int bitrate);

    void setEncoderListener(EncoderListener encoderListener);

    int setCodecType(int codecType);

    void setPreprocessor(Preprocessor preprocessor);

    void setGlRenderer(GlRenderer glRenderer);

    void setTimestamp(long timestamp);

    void setNetworkListener(NetworkListener networkListener);

    void setAudioListener(AudioListener audioListener);

    void setPlayerListener(PlayerListener playerListener);

    int setEchoCancel(boolean enabled);

    void setStreamListener(StreamListener streamListener);

    void setVideoFilter(VideoFilter videoFilter);

    /**
     * A nested interface is implicitly public and static, so implementers need no engine instance.
     */
    public interface PlayerCallback {
        public void onFrame(long sizeOfBytes, int type);

        /**
         * Receives a long pts with a VideoFrameInfo and separate width and height ints.
         */
        public void onVideoFrame(long pts, VideoFrameInfo info, int width, int height);
    }

    interface RenderCallback {
        void onStateChanged(int state);

        /**
         * surfaceState comes before error in the argument order.
         */
        void onError(int surfaceState, int error);

        void onSizeChanged(int width, int height);

        /**
         * The SurfaceView sits between width and height, so implementers must map the arguments by
         * position and not assume width and height are adjacent.
         */
        void onSurfaceReady(int width, SurfaceView surfaceView, int height, int surfaceState);
    }
}
