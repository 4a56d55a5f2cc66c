/*
 * Extends the codec filter with state shared by its subclasses: the Context, a prepared flag, an
 * optional RecordListener and an integer priority. It also declares the encoder and surface hooks
 * that concrete recorders supply. drawFrame delegates each draw straight to onDrawFrame.
 */
package com.dorviria.pipline.codec;

import android.content.Context;

import com.dorviria.pipline.meidautil.EncoderHelper;
import com.dorviria.pipline.meidautil.SurfaceOwner;

public abstract class MediaFilterBase extends MediaBaseCodecFilter {
    public interface RecordListener {
        void onTimeUpdate(long timeUs);

        void onStopped();

        void onStopError(Exception e);

        void onError(Exception e);
    }

    protected final Context context;
    protected boolean prepared;
    /**
     * Stays null until setRecordListener is called, so subclasses must check it before reporting.
     */
    protected RecordListener recordListener;
    private int priority;

    public MediaFilterBase(Context context) {
        this.context = context;
    }

    public void setRecordListener(RecordListener listener) {
        this.recordListener = listener;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public abstract boolean usesSurfaceInput();

    public abstract void setVideoOrientation(int orientation);

    public abstract void setLocation(float latitude, float longitude);

    public abstract EncoderHelper createEncoderHelper();

    public abstract SurfaceOwner getSurfaceOwner();

    @Override
    protected void drawFrame() {
        onDrawFrame();
    }
}
