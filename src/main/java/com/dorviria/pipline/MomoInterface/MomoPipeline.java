/*
 * Declares the central pipeline contract: sources typed OutputController, filters, render targets
 * and codecs are added, linked and removed, and preview and recording are started, paused and
 * stopped. Many calls come in add/remove, attach/detach or set/remove pairs, and the removing call
 * of each pair takes the same arguments as the adding one. Listeners for frames, touches,
 * surfaces, rendering, status, stats and audio are registered here. configure, setParam and
 * setBitrate share their signatures with the codec interface.
 */
package com.dorviria.pipline.MomoInterface;

import com.core.glcore.cv.CvProcessor;
import com.talvetra.medialog.MediaLogger;
import com.dorviria.pipline.CodecSession;
import com.dorviria.pipline.MomoInterface.control.PipelineCallback;
import com.dorviria.pipline.MomoInterface.source.FilterController;
import com.dorviria.pipline.MomoInterface.source.OutputController;
import com.dorviria.pipline.MomoInterface.stats.StatsListener;
import com.dorviria.pipline.PipelineEvents;
import com.dorviria.pipline.RenderEvents;
import com.dorviria.pipline.config.VideoConfig;
import com.dorviria.pipline.media.audio.AudioProcessor;
import com.dorviria.pipline.monitor.PipelineMonitor;
import com.dorviria.pipline.preview.PreviewManager;

import project.android.imageprocessing.g_2;
import project.android.imageprocessing.o.b_2;

public interface MomoPipeline {
    void addSource(OutputController source);

    void addInput(Object input);

    long getTimeStamp();

    void removeInput(Object input);

    void startEncoder(MomoCodec momoEncoder, VideoConfig videoConfig);

    void attachEncoder(MomoCodec momoEncoder, VideoConfig videoConfig);

    void setSurfaceListener(PipelineEvents.SurfaceListener surfaceListener);

    void startPreview();

    void bindEncoder(OutputController source, MomoCodec momoEncoder);

    void setFrameListener(PipelineEvents.FrameListener frameListener);

    /**
     * Takes a source, a codec and a VideoConfig, and detachCodecPath takes the same three, whereas
     * bindEncoder takes only a source and a codec.
     */
    void attachCodecPath(OutputController input, MomoCodec output, VideoConfig videoConfig);

    void addFilter(Object filter);

    void addTarget(OutputController input, b_2 rendererFilter);

    void removeEncoder(MomoCodec momoEncoder);

    void setOutputSink(VideoConfig videoConfig);

    void setMonitor(PipelineMonitor monitor);

    void setFilterController(FilterController controller);

    PipelineEvents.RecorderState getRecorderState();

    void connectFilter(OutputController outputController, Object filter, boolean cache);

    void setRenderCallback(RenderEvents.RenderCallback rendererCallback);

    boolean isRecording();

    /**
     * Takes a g_2 with a String key; PipelineHost.createOutput also takes a g_2 and returns a
     * CodecSession.
     */
    void bindImageSource(g_2 mediaSource, String key);

    void setPreviewCallback(PreviewManager.PreviewCallback previewCallback);

    void setRunning(boolean running);

    CodecSession getOutput();

    void stopPreview();

    void setLogger(MediaLogger mediaLogger);

    void setStatusListener(RenderEvents.StatusListener statusListener);

    void addAudioCallback(AudioProcessor.AudioCallback audioCallback);

    void setTouchListener(PipelineEvents.TouchListener touchListener);

    void setCallback(PipelineCallback callback);

    void configure(int width, int height, MediaLogger mediaLogger);

    void pausePreview();

    void addCodec(MomoCodec momoEncoder);

    void removeSource(OutputController source);

    void resumeRecording();

    void detachEncoder(MomoCodec momoEncoder, VideoConfig videoConfig);

    void setParam(String key, int value);

    void setMirrorPreview(boolean mirror);

    /**
     * Takes a j.BasicFilter, the type FilterController.setFilter also takes, unlike addFilter and
     * removeFilter, which take Object.
     */
    void setFilter(project.android.imageprocessing.j.BasicFilter filter);

    void startSource(OutputController source);

    void setFps(int fps);

    boolean isPreviewing();

    void stopSource(OutputController source);

    /**
     * Takes a preview callback together with a codec, whereas setPreviewCallback takes the
     * callback alone.
     */
    void bindCallback(PreviewManager.PreviewCallback previewCallback, MomoCodec momoEncoder);

    void setBitrate(int bitrate);

    void pauseRecording();

    void removeFrameListener(PipelineEvents.FrameListener frameListener);

    void release();

    /**
     * Takes a source argument, while getOutput takes none; both return CodecSession, the type
     * OutputController.bindOutput accepts.
     */
    CodecSession getSession(OutputController source);

    void stopRecord();

    void removeTouchListener(PipelineEvents.TouchListener touchListener);

    void removeTarget(OutputController input, b_2 rendererFilter);

    void resumePreview();

    void releaseSource(OutputController source);

    void setStatsListener(StatsListener statsListener);

    void removeCodec(MomoCodec momoEncoder);

    void finish();

    void detachCodecPath(OutputController input, MomoCodec output, VideoConfig videoConfig);

    /**
     * Matches PipelineHost.setCvProcessor, as do getOutput, addAudioCallback and stopRecord, so
     * one class can implement both interfaces with a single method for each.
     */
    void setCvProcessor(CvProcessor cvProcessor);

    void removeSurfaceListener(PipelineEvents.SurfaceListener surfaceListener);

    void removeFilter(Object filter);

    int getFrameCount();

    /**
     * An enum nested in an interface is implicitly public and static, so it can be reached through
     * the enclosing interface without an instance.
     */
    enum DecodeType {
        HARD_DECODE, //硬解
        SOFT_DECODE//软解
    }
}
