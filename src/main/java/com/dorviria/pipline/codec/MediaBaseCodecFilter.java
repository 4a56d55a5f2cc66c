/*
 * Abstract contract for a codec stage in the image-processing filter chain. It covers lifecycle,
 * input either from buffers or from a Surface bound to an EGL context, output configuration,
 * parameters, a callback, and state queries. Subclasses implement every method except drain.
 */
package com.dorviria.pipline.codec;

import android.opengl.EGLContext;
import android.view.Surface;

import com.talvetra.baseutil.Callback;
import com.dorviria.pipline.MomoInterface.MomoCodec;
import com.dorviria.pipline.config.VideoConfig2;

import java.nio.ByteBuffer;

import project.android.imageprocessing.j.BasicFilter;

public abstract class MediaBaseCodecFilter extends BasicFilter {
    public abstract void prepare();

    public abstract void start();

    public abstract void pause();

    public abstract void resume();

    public abstract void stopRecord();

    public abstract void releaseResources();

    public abstract void feedInput(ByteBuffer input);

    public abstract boolean offerInput(ByteBuffer data);

    public abstract void writeFrame(ByteBuffer data);

    public abstract void bindInput(VideoConfig2 info, EGLContext eglContext);

    public abstract void bindSurface(VideoConfig2 info, EGLContext eglContext);

    public abstract void setSink(VideoConfig2 info);

    public abstract void setOutputPath(String path);

    public abstract void setParam(String key, int value);

    public abstract void setCallback(Callback callback);

    public abstract Surface getSurface();

    public abstract MomoCodec.MomoCodecState getState();

    public abstract MediaBaseCodecFilter getFilter();

    /**
     * drain is the one concrete method here. It does nothing by default, so subclasses override it
     * only when they hold output that needs flushing.
     */
    public void drain() {
    }
}
