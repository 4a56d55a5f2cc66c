// Stand-in for the Momo audio SDK's recorder (microphone, not served): no microphone here, so a recording is an empty file at the given path, reported with its elapsed time when stopped.
package com.talvetra.momo.audio;

import java.io.File;
import java.io.IOException;

public abstract class IAudioRecorder {
    public static final int ERROR_NO_FILE = -1;

    public interface OnStateChangeListener {
        default void onStart() {
        }

        default void onFakeStop(File file, String path, long duration) {
        }

        default void onRealStop(String path) {
        }

        default void onComplete(File file) {
        }

        default void onCancel() {
        }

        default void onError(int errorCode) {
        }

        default void onBuffer(String key, byte[] buffer) {
        }

        default void onDataReceived(String path, byte[] data) {
        }
    }

    private OnStateChangeListener listener;
    private boolean fakeStopEnabled;
    private boolean opusEnabled;
    private String filePath;
    private boolean recording;
    private boolean paused;
    private long startedAt;

    public static IAudioRecorder getInstance() {
        return AudioRecorder.getInstance();
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public OnStateChangeListener getOnStateChangeListener() {
        return listener;
    }

    public void setFakeStopEnabled(boolean enabled) {
        fakeStopEnabled = enabled;
    }

    public void setOpusEnabled(boolean enabled) {
        opusEnabled = enabled;
    }

    public void setFilePath(String path) {
        filePath = path;
    }

    public boolean isRecording() {
        return recording;
    }

    public void startRecord() {
        startRecording();
    }

    public void startRecord(String path) {
        startRecording(path);
    }

    public void startRecording(String path) {
        filePath = path;
        startRecording();
    }

    public void startRecording() {
        if (recording) {
            return;
        }
        if (filePath == null) {
            if (listener != null) {
                listener.onError(ERROR_NO_FILE);
            }
            return;
        }
        recording = true;
        paused = false;
        startedAt = System.currentTimeMillis();
        if (listener != null) {
            listener.onStart();
        }
    }

    public void pause() {
        paused = recording;
    }

    public void resume() {
        paused = false;
    }

    public void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        paused = false;
        long duration = System.currentTimeMillis() - startedAt;
        File file = new File(filePath);
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            file.createNewFile();
        } catch (IOException e) {
            if (listener != null) {
                listener.onError(ERROR_NO_FILE);
            }
            return;
        }
        if (listener != null) {
            listener.onFakeStop(file, filePath, duration);
            listener.onRealStop(filePath);
            listener.onComplete(file);
        }
    }

    public void cancel() {
        if (!recording) {
            return;
        }
        recording = false;
        paused = false;
        new File(filePath).delete();
        if (listener != null) {
            listener.onCancel();
        }
    }
}
