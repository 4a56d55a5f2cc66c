/*
 * Runs a push/record pipeline around a MomoCodecFilter, layering codec and audio settings on the
 * inherited BasePushControl state. Setters such as setProperty, setSmoothing, setSampleRate2 and
 * setFrameRate store values in fields. stop() then creates the codec through CodecFactory and
 * applies those values, and onConnected reapplies most of them to an existing codec. Several other
 * setters act only on the live codecFilter, which exists from stop() until stopRecord() drops it
 * after saving its width, height and bitrate. Audio calls forward to the inherited audioControl
 * whenever it is present.
 */
package com.dorviria.pub.pipeline;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.talvetra.mediacore.audio.pcmDataAvailableCallback;
import com.dorviria.pipline.MomoInterface.callback.PipelineCallback;
import com.dorviria.pipline.MomoInterface.output.OutputController;
import com.dorviria.pipline.codec.MediaFilterBase;
import com.dorviria.pipline.config.VideoConfig2;
import com.dorviria.pipline.log.PipelineLogger;
import com.dorviria.piplineext.PipelineExt;
import com.dorviria.piplinemomoext.CodecFactory;
import com.dorviria.pipline.MomoInterface.control.AudioControl;
import com.dorviria.piplinemomoext.audio.control.BaseAudioControl;
import com.dorviria.piplinemomoext.codec.MomoCodecFilter;
import com.dorviria.pub.push.api.PushStateListener;

public class MomoRecordPipeline extends BasePushControl implements PushStateListener {
    /**
     * Set by setSmoothing and handed to the filter's setSmoothing when stop() builds the codec or
     * onConnected runs.
     */
    boolean replaceStream = false;
    /**
     * Frame rate and watermark from setProperty; they reach the filter only in stop(), so later
     * changes do not touch a live codec.
     */
    private int frameRate = 10;
    private String watermarkPath = null;
    /**
     * Level from setSampleRate2, default 2; pushed to a live filter at once and reapplied in
     * stop() and onConnected.
     */
    private int resolutionLevel = 2;
    /**
     * Width, height and bitrate saved in stopRecord and returned by getBufferSize, getLatency and
     * getErrorCode; they stay 0 until a stopRecord finds a filter.
     */
    private int lastWidth = 0;
    private int lastHeight = 0;
    private int lastBitrate = 0;
    /**
     * Holds the key from the most recent setTag call.
     */
    private String dataPath = "";
    /**
     * Same object as codec, typed as MomoCodecFilter; null before stop() and after stopRecord, so
     * every method outside stop() checks it first.
     */
    MomoCodecFilter codecFilter;
    PipelineCallback pipelineFilter;


    public MomoRecordPipeline(@NonNull Context context, @NonNull PipelineExt extP, @NonNull OutputController audio, @NonNull VideoConfig2 config, @NonNull AudioControl audioEncoder) {
        super(context, extP, audio, config, audioEncoder);
    }

    @Override
    public void stop() {

        // Needs pipeline and its shared context already set; the cast on the next line requires
        // the factory to return a MomoCodecFilter.
        this.codec = CodecFactory.createCodec(getContext(), pipeline, pipeline.getSharedContext());
        codecFilter = (MomoCodecFilter) codec;
        audioControl.setSampleRate(config.audioSampleRate);
        codec.setAudioControl(audioControl);

        // The stored settings are copied onto the new filter before super.stop() runs.
        codecFilter.setSmoothing(replaceStream);
        codecFilter.setResolutionLevel(resolutionLevel);
        codecFilter.setPort(port);
        codecFilter.setProperty(frameRate, null, watermarkPath);
        // initAudio receives the fixed value 2048 and the configured channel count and sample
        // rate; the cast requires audioControl to be a BaseAudioControl.
        if (audioControl != null) {
            ((BaseAudioControl) audioControl).initAudio(2048, config.audioChannels, config.audioSampleRate, "Momo");
        }
        super.stop();
    }

    @Override
    public void playMusic() {
        if (audioControl != null) {
            audioControl.playMusic();
        }
    }

    // kbit/s sent since the previous call
    @Override
    public int getFrameCount() {
        // On the first call the interval and the byte baseline start here.
        if (lastTimeMillis == 0) {
            // lastTimeMillis and lastCount are inherited fields shared across calls.
            lastTimeMillis = System.currentTimeMillis();
            if (codecFilter != null) {
                lastCount = codecFilter.getByteCount();
            }
        }
        // Worked example: 64,000 new bytes over 500 ms give 128 bytes/ms, which times 1000 times 8
        // is 1,024,000 bit/s and divided by 1024 reports 1000.
        int rate = 0;
        if (codecFilter != null) {
            // No time has passed yet; keep the baseline and report 0.
            if (System.currentTimeMillis() - lastTimeMillis <= 0) {
                return 0;
            }
            rate = (int) (codecFilter.getByteCount() - lastCount);
            // A zero or negative byte difference skips the scaling and is returned as is.
            if (rate > 0) {
                float current = rate * 1.0f / (System.currentTimeMillis() - lastTimeMillis);
                rate = (int) (current * 1000 * 8) / 1024;
            }

            // The baseline moves to now on each timed call, so every result covers only the
            // interval since the previous call.
            lastCount = codecFilter.getByteCount();
            lastTimeMillis = System.currentTimeMillis();
        }
        return rate;
    }

    @Override
    public void stopRecord() {
        PipelineLogger.getInstance().log("Pipeline_Flow_pip->MOMO", MomoRecordPipeline.class.getSimpleName() + " stopRecord");
        // Dimensions and bitrate are read before codecFilter is cleared so the getters still
        // report them after recording stops; with no pipeline, neither the snapshot nor the
        // clearing happens.
        if (pipeline != null) {
            pipeline.removeCodec(codec);

            if (codecFilter != null) {
                lastWidth = codecFilter.getWidth();
                lastHeight = codecFilter.getHeight();
                lastBitrate = codecFilter.getBitrate();
            }

            codecFilter = null;
        }
        super.stopRecord();
    }

    @Override
    public int getBufferSize() {
        // Returns the filter width saved by the last stopRecord, or 0 before one.
        return lastWidth;
    }


    @Override
    public void onConnected() {
        // Runs only when both codec and audioControl exist, reapplying sample rate, audio control,
        // smoothing, resolution level and port, but not the setProperty frame rate or watermark.
        if (codec != null && audioControl != null) {
            codec.setAudioControl(audioControl);
            audioControl.setSampleRate(config.audioSampleRate);
            codec.setAudioControl(audioControl);
            if (codecFilter != null) {

                codecFilter.setSmoothing(replaceStream);

                codecFilter.setResolutionLevel(resolutionLevel);

                codecFilter.setPort(port);
            }

            if (audioControl != null) {
                ((BaseAudioControl) audioControl).initAudio(2048, config.audioChannels, config.audioSampleRate, "Momo");

            }
        }
    }

    @Override
    public int getLatency() {
        // Returns the filter height saved by the last stopRecord.
        return lastHeight;
    }

    @Override
    public void onDisconnected() {
        if (codecFilter != null) {
            codecFilter.onDisconnected();
        }
    }

    @Override
    public void onRetry() {
        if (codecFilter != null) {
            codecFilter.onRetry();
        }
    }

    @Override
    public void setPcmCallback(pcmDataAvailableCallback cb) {

    }

    @Override
    public void setLowDelay(boolean enabled) {
        // The flag is not stored, so it reaches only a live filter; a call before stop() or after
        // stopRecord is lost, as with setAutoReconnect and setAsync.
        if (codecFilter != null) {
            codecFilter.setReplaceStream(enabled);
            PipelineLogger.getInstance().log("Pipeline_Flow_pip->MOMO", MomoRecordPipeline.class.getSimpleName() + " replace setReplaceStream:" + enabled);
        }
    }

    @Override
    public void setFilePath(String folder) {

    }

    @Override
    public void setAutoReconnect(boolean enabled) {
        if (codecFilter != null) {
            codecFilter.setDynamicScaling(enabled);
            PipelineLogger.getInstance().log("Pipeline_Flow_pip->MOMO", MomoRecordPipeline.class.getSimpleName() + " setDynamicScaling:" + enabled);
        }
    }

    @Override
    public void setAsync(boolean async) {
        if (codecFilter != null) {
            codecFilter.setAsync(async);

        }
    }

    @Override
    public String getParam(String key) {
        // Only these two keys are answered, from the live filter; any other key, or either key
        // without a filter, yields null.
        if ("v3.imWatch".equals(key)) {
            if (codecFilter != null)
                return codecFilter.getWatchParam();
        }

        if ("hashCode".equals(key)) {
            if (codecFilter != null)
                return String.valueOf(codecFilter.hashCode());
        }

        return null;

    }

    @Override
    public boolean hasEffect(String id) {
        return super.hasEffect(id);
    }

    @Override
    public int sendMessage(int what, String str) {
        // Forwarded only to a live filter; 0 is returned either way.
        if (codecFilter != null)
            codecFilter.sendMessage(what, str);

        return 0;
    }

    @Override
    public void setProperty(int frame, String watermarkPath) {
        this.frameRate = frame;
        this.watermarkPath = watermarkPath;
    }

    @Override
    public void setRetryCount(int retry) {

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void setPriority(int priority) {
        super.setPriority(priority);
        // Besides the inherited handling, the priority also goes to the codec when it is a
        // MediaFilterBase; the annotation limits callers to API 19 and up.
        if (codec instanceof MediaFilterBase)
            ((MediaFilterBase) codec).setPriority(priority);
    }


    @Override
    public void setFrameRate(int rate) {
        super.setFrameRate(rate);
        // The rate is kept in the inherited port field, which stop() and onConnected pass to
        // setPort, and is also pushed to any live filter now.
        this.port = rate;
        if (codecFilter != null) {
            codecFilter.setPort(rate);
        }
    }

    @Override
    public void setEnabled2(boolean enabled) {
        super.setEnabled2(enabled);
    }


    @Override
    public void setSmoothing(boolean enabled) {
        super.setSmoothing(enabled);
        // Remembered for the next codec build or connect, not pushed to a live filter.
        this.replaceStream = enabled;
    }

    public void setPipelineFilter(PipelineCallback callback) {
        this.pipelineFilter = callback;
    }

    @Override
    public void setSampleRate2(int level) {
        resolutionLevel = level;
        if (codecFilter != null) {
            codecFilter.setResolutionLevel(level);
        }
    }

    @Override
    public void setAudioPassthrough(boolean enabled) {

    }

    @Override
    public void clearBuffer() {

    }

    @Override
    public void flush() {
        // Acts only on a live filter, resetting its dynamic scaling.
        if (codecFilter != null) {
            codecFilter.resetDynamicScaling();
            PipelineLogger.getInstance().log("Pipeline_Flow_pip->MOMO", MomoRecordPipeline.class.getSimpleName() + " resetDynamicScaling:");
        }
    }

    ///////////////////////////////////////////audio control///////////////////////////////////////////////////////////
    @Override
    public void setDelay(long delay) {
        // Each audio method forwards to audioControl when it is present and otherwise does
        // nothing.
        if (audioControl != null)
            audioControl.setDelay(delay);
    }

    @Override
    public void setOffset(long offset) {
        if (audioControl != null)
            audioControl.setOffset(offset);
    }

    @Override
    public void setRange(long range, boolean endEnable) {
        if (audioControl != null)
            audioControl.setRange(range, endEnable);
    }

    @Override
    public void setMusicVolume(float globalVolume) {
        if (audioControl != null)
            audioControl.setMusicVolume(globalVolume);
    }

    @Override
    public void setMusicPitch(int gender) {
        if (audioControl != null)
            audioControl.setMusicPitch(gender);
    }

    @Override
    public void resetPosition() {
        if (audioControl != null)
            audioControl.resetPosition();
    }

    @Override
    public long getMusicDuration() {
        // Without an audio control, duration and timestamp both read as 0.
        if (audioControl != null)
            return audioControl.getMusicDuration();
        return 0;
    }

    @Override
    public long getTimestamp() {
        if (audioControl != null)
            return audioControl.getTimestamp();
        return 0;
    }

    @Override
    public float getVolume() {
        // Volume reads as 1 when there is no audio control.
        if (audioControl != null)
            return audioControl.getVolume();
        return 1;
    }

    @Override
    public void resetAudio() {
        if (audioControl != null)
            audioControl.resetAudio();
    }

    @Override
    public void openAudio() {
        if (audioControl != null)
            audioControl.openAudio();
    }

    @Override
    public int getErrorCode() {
        // Returns the filter bitrate saved by the last stopRecord.
        return lastBitrate;
    }

    @Override
    public void setTag(String key, String value) {
        // The key is kept in dataPath, then the tag goes to the superclass and, if present, to the
        // audio control.
        dataPath = key;
        super.setTag(key, value);

        if (audioControl != null)
            audioControl.setTag(key, value);
    }


}
