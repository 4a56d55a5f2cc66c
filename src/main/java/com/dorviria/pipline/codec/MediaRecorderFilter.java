/*
 * Records frames rendered into a MediaRecorder input Surface, plus camcorder audio, to the MP4
 * file given at construction. setSink, or bindSurface when nothing is prepared yet, builds and
 * prepares a recorder through prepare2. bindSurface then starts that recorder and starts the
 * elapsed-time clock, each drawFrame reports the elapsed time to recordListener, and stopRecord
 * stops and releases the recorder. These steps share the recorder, recording and startTimeMs
 * fields. Orientation and location are read only while a recorder is being configured, so
 * setVideoOrientation and setLocation must come before prepare2 to take effect.
 */
package com.dorviria.pipline.codec;

import android.content.Context;
import android.media.MediaRecorder;
import android.opengl.EGLContext;
import android.os.Build;
import android.view.Surface;

import androidx.annotation.RequiresApi;

import com.talvetra.baseutil.Callback;
import com.talvetra.baseutil.LogUtil;
import com.dorviria.pipline.MomoInterface.MomoCodec;
import com.dorviria.pipline.config.VideoConfig2;
import com.dorviria.pipline.meidautil.EncoderHelper;
import com.dorviria.pipline.meidautil.SurfaceOwner;

import java.nio.ByteBuffer;

/**
 * 使用 MediaRecorder 的输入 Surface 把画面录制到文件。
 */
public class MediaRecorderFilter extends MediaFilterBase {
    public final static String TAG = "MediaRecorderFilter";

    /**
     * Holds the prepared recorder. configureRecorder replaces it, and stopAndRelease sets it back
     * to null.
     */
    MediaRecorder recorder;
    String outputPath;
    /**
     * Wall-clock base in milliseconds for the elapsed-time reports; 0 means no recording is timed
     * and drawFrame reports nothing.
     */
    private long startTimeMs = 0L;
    /**
     * Written into the file only when both latitude and longitude are nonzero, so a point exactly
     * on the equator or the prime meridian is not recorded.
     */
    private float latitude;
    private float longitude;

    /**
     * Degrees passed to setOrientationHint when a recorder is configured; a later change leaves an
     * already prepared recorder as it is.
     */
    private int orientation = 0;

    /**
     * True from a successful start() until stop; stopAndRelease stops the recorder only while this
     * is set.
     */
    private boolean recording;

    /**
     * Carries a wrapped exception tagged with the recording phase it belongs to.
     */
    public static class RecordException extends Exception {
        public enum ExceptionType {
            STOP,
            RECORD,
            PREPARE
        }

        private ExceptionType exceptionType;

        public RecordException(Exception msg, ExceptionType exceptionType) {
            super(msg);
            this.exceptionType = exceptionType;
        }

        public ExceptionType getExceptionType() {
            return exceptionType;
        }

        public void setExceptionType(ExceptionType exceptionType) {
            this.exceptionType = exceptionType;
        }
    }

    String lastPath;
    VideoConfig2 config;

    public MediaRecorderFilter(Context ct, String outputFile, VideoConfig2 config) {
        super(ct);
        this.outputPath = outputFile;
        this.config = config;
    }

    /**
     * Inserts the index before the extension, for example "clip.mp4" with 2 gives "clip_2.mp4";
     * String.replace changes every ".mp4" in the path, not only the last one.
     */
    private String indexedPath(String original, int index) {
        return original.replace(".mp4", "_" + index + ".mp4");
    }


    /**
     * Has no effect; the output path is fixed by the constructor.
     */
    @Override
    public void setOutputPath(String path) {

    }

    /**
     * Ignores info and returns the current recorder, which is null if no prepare has succeeded.
     */
    private MediaRecorder getRecorder(VideoConfig2 info) {
        return recorder;
    }

    private void configureRecorder(VideoConfig2 info, int orientation) {
        // MediaRecorder needs its sources set before the output format, and the format before the
        // encoder and size settings, so this order of setters must stay.
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);

            //输出格式
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setOutputFile(this.outputPath);

            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoEncodingBitRate(info.videoBitrate);
            mediaRecorder.setVideoSize(info.width, info.height);
            // Frame rate is fixed at 30 and audio at one channel; only the bitrates, size and
            // sample rate come from info.
            mediaRecorder.setVideoFrameRate(30);

            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioEncodingBitRate(info.audioBitrate);
            mediaRecorder.setAudioSamplingRate(info.audioSampleRate);
            mediaRecorder.setAudioChannels(1);

            mediaRecorder.setOrientationHint(orientation);
            if (latitude != 0 && longitude != 0) {
                mediaRecorder.setLocation(latitude, longitude);
            }
        } catch (RuntimeException e) {
            mediaRecorder.release();
            throw e;
        }
        LogUtil.e("zk", "setOrientationHint" + this.orientation);

        try {
            mediaRecorder.prepare();


            String logMessage = "event PREPARE, time " + System.currentTimeMillis();

            // The previous recorder is released only after the new one has prepared successfully,
            // so a failed prepare keeps the old one.
            if (recorder != null) {
                recorder.release();
            }
            recorder = mediaRecorder;
        } catch (Exception e) {
            String logMessage = "MediaRecorder failed on prepare() " + e.getMessage();
            mediaRecorder.release();
        }

    }

    @Override
    public boolean offerInput(ByteBuffer audioChunk) {
        return true;
    }

    @Override
    public boolean usesSurfaceInput() {
        return true;
    }

    /**
     * A recorder that was prepared but never started is left in place. startTimeMs is reset on
     * both the success path and the failure path.
     */
    private void stopAndRelease() {
        if (recorder != null) {
            if (recording) {
                try {
                    recorder.stop();
                    this.recordListener.onStopped();
                } catch (Exception e) {
                    this.recording = false;
                    this.startTimeMs = 0;
                    this.recordListener.onStopError(e);
                    recorder.release();
                    recorder = null;

                    return;
                }
                recording = false;
                recorder.release();
                recorder = null;
            }
        }
        startTimeMs = 0;
    }


    @Override
    public void setVideoOrientation(int orientation) {
        this.orientation = orientation;
        LogUtil.e("zk", "setVideoOrientation" + this.orientation);
    }

    @Override
    public void setLocation(float latitude, float longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void feedInput(ByteBuffer chunk) {
    }

    @Override
    public void bindInput(VideoConfig2 info, EGLContext eglContext) {

    }

    @Override
    public void bindSurface(VideoConfig2 info, EGLContext eglContext) {
        try {
            // Prepares only when setSink has not already done so, so a recorder is not configured
            // twice.
            if (!prepared)
                prepare2(info);
            MediaRecorder rc = getRecorder(info);
            rc.start();
            // The 100 ms offset delays the clock. A drawFrame 600 ms after start gives dt = 500,
            // which is reported as 500000 µs; during the first 100 ms dt is negative and is
            // clamped to 0.
            startTimeMs = System.currentTimeMillis()+100;
            String logMessage = " start " + System.currentTimeMillis();
            // recordListener is used here without the null check that drawFrame has.
            this.recordListener.onTimeUpdate(0);
            recording = true;
        } catch (Exception e) {
            recording = false;
            startTimeMs = 0;
            this.recordListener.onError(e);
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void stopRecord() {
        LogUtil.e("zk", "stopRecording");
        stopAndRelease();
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void writeFrame(ByteBuffer data) {

    }

    @Override
    public void drain() {
        super.drain();
    }

    @Override
    public void prepare() {
    }

    /**
     * Every successful call replaces recorder with a new one and releases the previous one.
     */
    public void prepare2(VideoConfig2 info) {
        configureRecorder(info, orientation);
    }

    @Override
    public void setSink(VideoConfig2 info) {
        // prepared becomes true even when prepare() failed, since configureRecorder reports no
        // failure; bindSurface then uses whatever recorder is current.
        prepare2(info);
        this.prepared = true;
    }

    /**
     * Returns null until a prepare has succeeded; MediaRecorder provides this surface only after
     * prepare() and before stop().
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Surface getSurface() {
        return recorder != null ? recorder.getSurface() : null;
    }

    @Override
    public MomoCodec.MomoCodecState getState() {
        return null;
    }

    @Override
    public MediaBaseCodecFilter getFilter() {
        return this;
    }

    @Override
    public void setCallback(Callback callback) {

    }

    @Override
    public void pause() {

    }

    @Override
    protected void drawFrame() {
        // The frame is drawn first, and the time report comes after it.
        super.drawFrame();

        // 以微秒回报已录制的时长
        if (recordListener != null && startTimeMs > 0) {
            long dt = System.currentTimeMillis() - startTimeMs;
            // Converts milliseconds to microseconds and keeps the value from going negative while
            // the 100 ms offset has not yet passed.
            long ptsUs = Math.max(dt * 1000, 0);
            recordListener.onTimeUpdate(ptsUs);
        }
    }

    @Override
    public EncoderHelper createEncoderHelper() {
        return new EncoderHelper();
    }

    @Override
    public SurfaceOwner getSurfaceOwner() {
        return null;
    }

    @Override
    public void setParam(String key, int value) {

    }


}
