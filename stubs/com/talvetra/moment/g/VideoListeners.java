// Stand-in for the moment video SDK (recorder/transcoder/editor on device codecs; not served): its listener interfaces.
package com.talvetra.moment.g;

public final class VideoListeners {
    private VideoListeners() {
    }

    public interface OnErrorListener {
        void onError(int status, int ret, String msg);
    }

    public interface OnCompleteListener {
        void onProgress(float progress);

        void onComplete();
    }

    public interface b0 {
        void a(int code, String msg);
    }

    public interface OnPreviewCallback {
    }

    public interface c {
    }

    public interface OnSeekListener {
    }

    public interface OnEncodeListener {
    }

    public interface OnRecordListener {
    }

    public interface OnPlayListener {
    }

    public interface v {
    }

    public interface OnSegmentListener {
    }

    public interface OnVideoInfoListener {
    }
}
