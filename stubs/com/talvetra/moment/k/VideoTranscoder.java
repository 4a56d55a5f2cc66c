// Stand-in for the moment video SDK (recorder/transcoder/editor on device codecs; not served): the transcoder. No device codec here, so "transcoding" copies the source file to the output unchanged, then reports completion (or an error).
package com.talvetra.moment.k;

import com.talvetra.moment.g.VideoListeners.OnCompleteListener;
import com.talvetra.moment.g.VideoListeners.OnErrorListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoTranscoder {
    public static final int ERROR_NO_SOURCE = -1;
    public static final int ERROR_IO = -2;

    private final boolean hardwareEncode;
    private final boolean reverse;
    private int progressInterval;
    private int rotation;
    private boolean noAudio;
    private int width;
    private int height;
    private int videoBitrate;
    private int sampleRate;
    private int channels;
    private int audioBitrate;
    private String sourcePath;
    private OnCompleteListener completeListener;
    private OnErrorListener errorListener;
    private volatile boolean released;

    public VideoTranscoder(boolean hardwareEncode, boolean reverse) {
        this.hardwareEncode = hardwareEncode;
        this.reverse = reverse;
    }

    public void setProgressInterval(int intervalMs) {
        progressInterval = intervalMs;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setNoAudio(boolean noAudio) {
        this.noAudio = noAudio;
    }

    public void setVideoParams(int width, int height, int frameRate, int bitrate, boolean fitCenter) {
        this.width = width;
        this.height = height;
        this.videoBitrate = bitrate;
    }

    public void setAudioParams(int sampleRate, int channels, int bitsPerSample, int bitrate) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.audioBitrate = bitrate;
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        completeListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public boolean setEffectCmd(String cmd) {
        try {
            String path = new JSONObject(cmd).optString("mediaPath", null);
            if (path == null || !new File(path).isFile()) {
                return false;
            }
            sourcePath = path;
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public void start(final String outputPath) {
        final String source = sourcePath;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (source == null) {
                    fail(ERROR_NO_SOURCE, "no source");
                    return;
                }
                try {
                    copy(new File(source), new File(outputPath));
                } catch (IOException e) {
                    fail(ERROR_IO, e.getMessage());
                    return;
                }
                if (released) {
                    return;
                }
                OnCompleteListener listener = completeListener;
                if (listener != null) {
                    listener.onProgress(1f);
                    listener.onComplete();
                }
            }
        }, "moment-transcode").start();
    }

    public void release() {
        released = true;
        completeListener = null;
        errorListener = null;
    }

    private void fail(int ret, String msg) {
        OnErrorListener listener = errorListener;
        if (!released && listener != null) {
            listener.onError(-1, ret, msg);
        }
    }

    private static void copy(File from, File to) throws IOException {
        if (from.getCanonicalPath().equals(to.getCanonicalPath())) {
            return;
        }
        File parent = to.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
    }
}
