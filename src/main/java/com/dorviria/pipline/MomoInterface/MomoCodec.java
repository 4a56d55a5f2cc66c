/*
 * Declares the contract for a codec object that takes input as ByteBuffers, as Frames or through
 * an EGLContext-bound input, and reports its state, status and duration. Only signatures are fixed
 * here, so the order in which prepare, start, pause, resume, flush and destroy may be called is
 * left to each implementing class.
 */
package com.dorviria.pipline.MomoInterface;

import android.opengl.EGLContext;
import android.view.Surface;

import com.talvetra.baseutil.Frame;
import com.talvetra.medialog.CodecListener;
import com.talvetra.medialog.MediaLogger;
import com.dorviria.pipline.CodecSession;
import com.dorviria.pipline.MomoInterface.control.AudioControl;
import com.dorviria.pipline.codec.MediaBaseCodecFilter;
import com.dorviria.pipline.config.VideoConfig;

import java.nio.ByteBuffer;

public interface MomoCodec {
    void prepare();

    void feedInput(ByteBuffer byteBuffer);

    void bindInput(VideoConfig videoConfig, EGLContext context);

    void start();

    MomoCodecState getState();

    boolean offerInput(ByteBuffer byteBuffer);

    void attachOutput(CodecSession codecSession, VideoConfig videoConfig);

    void setOutputPath(String outputPath);

    void pause();

    void seekTo(long position);

    void addLogger(MediaLogger mediaLogger);

    boolean hasOutput();

    void resume();

    void setMetadata(String key, String value);

    void setFilePath(String filePath);

    void pushFrame(Frame frame);

    void flush();

    void setListener(CodecListener listener);

    void setLogger(MediaLogger mediaLogger);

    /**
     * Takes the same VideoConfig and EGLContext pair as bindInput.
     */
    void bindSurface(VideoConfig videoConfig, EGLContext context);

    Surface getSurface();

    void destroy();

    void signalEnd();

    /**
     * The pipeline interface declares the same configure signature, so a class implementing both
     * supplies one method that serves both.
     */
    void configure(int width, int height, MediaLogger mediaLogger);

    int getStatus();

    long getDuration();

    MediaBaseCodecFilter getFilter();

    void setAudioControl(AudioControl audioControl);

    void setParam(String key, int value);

    void setBitrate(int bitrate);

    void setMuted(boolean muted);

    void setSize(int width, int height);

    void writeFrame(ByteBuffer byteBuffer);

    void releaseResources();

    void setSink(VideoConfig sink);

    void stopRecord();

    void drain();

    void setAudioPath(String audioPath);

    /**
     * Coarse three-value state returned by getState, kept apart from the int returned by
     * getStatus.
     */
    public enum MomoCodecState {
        START,
        STOP,
        WAIT
    }
}
