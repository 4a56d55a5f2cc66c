/*
 * Declares the control contract for a push pipeline as an interface extending AudioControl, so any
 * implementation must supply these methods plus every method AudioControl declares. There is no
 * code here, only signatures. They cover configuration setters that take primitives, strings and
 * pipeline types such as PushSource and VideoConfig, getters for state and counters, lifecycle
 * calls, and callback registration. The types do not enforce any order of calls.
 */
package com.dorviria.pub.push.api;

import com.talvetra.mediacore.audio.pcmDataAvailableCallback;
import com.talvetra.mediacore.listener.LayoutCallback;
import com.talvetra.mediacore.listener.VideoEncodeCallback;
import com.talvetra.medialog.MediaLogger;
import com.dorviria.pipline.MomoInterface.MomoCodec;
import com.dorviria.pipline.MomoInterface.control.AudioControl;
import com.dorviria.pipline.MomoInterface.control.PipelineCallback;
import com.dorviria.pipline.encode.config.VideoConfig;
import com.dorviria.pipline.frame.FrameListener;
import com.dorviria.piplineext.PipelineExt;
import com.dorviria.piplinemomoext.PushSource;
import com.dorviria.pub.bean.PushWatchInfo;

public interface BasePushControl extends AudioControl {

    void setMetadata(String s, String s1);

    void setSyncEnabled(boolean enabled);

    void setDropFrames(boolean enabled);

    void setTimeout(int timeout);

    void setBufferDuration(int durationInMs);

    void setServerUrl(String serverUrl);

    void setUserAgent(String userAgent);

    void setSource(PushSource source);

    void setOutputUrl(String outUrl);

    void setEncoder(VideoConfig encoder);

    void setHeader(String header, int headerId);

    /**
     * Returns a PipelineCallback object, not a numeric status, so a caller gets an instance of the
     * pipeline's callback type.
     */
    PipelineCallback getStatus();

    /**
     * The result type is the state type nested in MomoCodec, which ties callers to that class.
     */
    MomoCodec.MomoCodecState getCodecState();

    long getCurrentPosition();

    int getLatency();

    void setPort(int port);

    void close();

    void setFilePath(String filePath);

    void setLogger(MediaLogger logger);

    void setRetryCount(int count);

    void setBufferTime(long bufferTimeInMillis, boolean showMinTime);

    void setSmoothing(boolean enabled);

    void setAutoReconnect(boolean enabled);

    void setCompression(boolean enabled);

    void setFlip(boolean enabled);

    void setFrameInterval(int frameInterval);

    long getTimestamp();

    int getFrameCount();

    long getBytesSent();

    void setEnabled(boolean enable);

    int getErrorCode();

    void setLowDelay(boolean enable);

    void setPosition(long time, boolean show);

    /**
     * The third argument is a MediaLogger named tag, passed after two int codes.
     */
    void setStatsInterval(int code, int msgId, MediaLogger tag);

    void setMaxDuration(long durationInSecond);

    void setMuted(boolean right);

    void setAudioPassthrough(boolean enabled);

    void setSampleRate(int sampleRate);

    void setChannelCount(int channels);

    void stopRecord();

    void release();

    void setVideoEncodeCallback(VideoEncodeCallback callback);

    void setPcmCallback(pcmDataAvailableCallback callback);

    void setPriority(int prio);

    void setProperty(int key, String value);

    void setMaxBitrate(int maxBitrate);

    String getParam(String id);

    boolean isSameUrl(String id1, String id2);

    int getBufferSize();

    void clearBuffer();

    void setAsync(boolean enabled);

    void setDataPath(String path);

    void setRecordEnabled(boolean enabled);

    void setRecording(boolean isRecording);

    void flush();

    void pause();

    /**
     * The public modifier is redundant, because interface methods are implicitly public.
     */
    public void resume();

    void stop();

    /**
     * LivePushEngine's setPipelineCallback takes this same PipelineExt.DataCallback type.
     */
    void setPacketCallback(PipelineExt.DataCallback callback);

    int sendMessage(int param, String value);

    PushWatchInfo getPushWatchInfo();

    void setTimeOffset(long timeOffset, boolean startStreaming);

    void setLayout(LayoutCallback layout, int count, int index);

    /**
     * EventListener is the type nested in AudioControl, the supertype of this interface.
     */
    void setCallback(AudioControl.EventListener callback);

    boolean isStreaming();

    @Override
    boolean isPushing();

    void setFrameListener(FrameListener frameListener);

    void prepare();

    void setDebug(boolean debug);
}
