/*
 * Draws a frame only when one has been requested with setDrawPending, and draws at most once per
 * request. The request flag is static, so it is shared by every instance: a request made through
 * any instance is used by whichever instance's drawFrame runs next. Each MomoCodec method does
 * nothing, and the queries return fixed values: offerInput false, getStatus 0, hasOutput false,
 * getDuration 0, and null for getSurface, getState and getFilter.
 */
package com.dorviria.pipline.codec;

import android.opengl.EGLContext;
import android.view.Surface;

import com.talvetra.baseutil.Callback;
import com.talvetra.medialog.MediaLogListener;
import com.talvetra.medialog.MediaLogger;
import com.dorviria.pipline.CodecSession;
import com.dorviria.pipline.MomoInterface.Audio;
import com.dorviria.pipline.MomoInterface.MomoCodec;
import com.dorviria.pipline.config.VideoConfig2;

import java.nio.ByteBuffer;

public class PendingDrawFilter extends project.android.imageprocessing.o.a_2 implements MomoCodec {

    /**
     * Although it is an instance method, it writes the static flag, so it affects all instances.
     * Passing false cancels a request that has not been drawn yet.
     */
    public void setDrawPending(boolean drawPending) {
        PendingDrawFilter.drawPending = drawPending;
    }

    /**
     * volatile makes a write from one thread visible to the thread that calls drawFrame, without
     * locking.
     */
    private static volatile boolean drawPending = false;
    @Override
    public void drawFrame() {
        // Several requests before one draw collapse into a single frame. The flag is cleared before
        // the draw starts, so a request made during the draw is kept for the next one.
        if (drawPending) {
            drawPending = false;
            super.drawFrame();
        }
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void prepare() {

    }

    @Override
    public void seekTo(long positionMs) {

    }

    @Override
    public void drain() {

    }

    @Override
    public void feedInput(ByteBuffer input) {

    }

    @Override
    public boolean offerInput(ByteBuffer data) {
        return false;
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public void setCallback(Callback callback) {

    }

    @Override
    public void setListener(MediaLogListener callback) {

    }

    @Override
    public void attachOutput(CodecSession sink, VideoConfig2 info) {

    }

    @Override
    public void setAudioPath(String audioPath) {

    }

    @Override
    public void setLogger(MediaLogger logger) {

    }

    @Override
    public void addLogger(MediaLogger logger) {

    }

    @Override
    public void setMetadata(String key, String value) {

    }

    @Override
    public void bindSurface(VideoConfig2 info, EGLContext eglContext) {

    }

    @Override
    public Surface getSurface() {
        return null;
    }

    @Override
    public boolean hasOutput() {
        return false;
    }

    @Override
    public void setBitrate(int bitrate) {

    }

    @Override
    public void setMuted(boolean mute) {

    }

    @Override
    public void setParam(String key, int value) {

    }

    @Override
    public void setSize(int width, int height) {

    }

    @Override
    public void configure(int viewWidth, int viewHeight, MediaLogger logger) {

    }

    @Override
    public void setAudioControl(Audio.AudioControl control) {

    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void flush() {

    }

    @Override
    public void bindInput(VideoConfig2 info, EGLContext eglContext) {

    }

    @Override
    public MomoCodecState getState() {
        return null;
    }

    @Override
    public MediaBaseCodecFilter getFilter() {
        return null;
    }

    @Override
    public void setOutputPath(String path) {

    }

    @Override
    public void writeFrame(ByteBuffer data) {

    }

    @Override
    public void signalEnd() {

    }

    @Override
    public void setSink(VideoConfig2 info) {

    }

    @Override
    public void stopRecord() {

    }

    @Override
    public void setFilePath(String outputFile) {

    }


}
