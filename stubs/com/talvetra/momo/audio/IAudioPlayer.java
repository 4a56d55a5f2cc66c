// Stand-in for the Momo audio SDK's player (speaker, not served): plays nothing; a play of an existing file starts and completes at once, a missing file reports an error.
package com.talvetra.momo.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class IAudioPlayer {
    public static final int ERROR_NO_FILE = -1;

    public interface PlayerListener {
        void onStart();

        void onStop();

        void onFinish();

        void onError(int error);

        void onComplete();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private File audioFile;
    private int streamType;
    private PlayerListener listener;
    private boolean playing;
    private long position;

    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            playing = false;
            position = 0;
            if (listener != null) {
                listener.onComplete();
                listener.onFinish();
            }
        }
    };

    protected IAudioPlayer() {
    }

    public static IAudioPlayer create(boolean useOpus, Context context) {
        return new IAudioPlayer();
    }

    public void setAudioFile(File file) {
        audioFile = file;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (audioFile == null || !audioFile.exists()) {
            if (listener != null) {
                listener.onError(ERROR_NO_FILE);
                listener.onFinish();
            }
            return;
        }
        playing = true;
        if (listener != null) {
            listener.onStart();
        }
        handler.post(complete);
    }

    public void seekTo(long position) {
        this.position = position;
    }

    public long getCurrentPosition() {
        return position;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stop() {
        handler.removeCallbacks(complete);
        if (!playing) {
            return;
        }
        playing = false;
        position = 0;
        if (listener != null) {
            listener.onStop();
            listener.onFinish();
        }
    }
}
