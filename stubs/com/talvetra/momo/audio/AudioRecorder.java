// Stand-in for the Momo audio SDK's recorder (microphone, not served): no microphone here, so a recording is an empty file at the given path, reported with its elapsed time when stopped.
package com.talvetra.momo.audio;

public class AudioRecorder extends IAudioRecorder {
    private static final AudioRecorder INSTANCE = new AudioRecorder();

    public interface OnStateChangeListener extends IAudioRecorder.OnStateChangeListener {
    }

    public interface RecordCallback extends IAudioRecorder.OnStateChangeListener {
    }

    private boolean cacheEnabled;
    private boolean autoStart = true;

    private RecordCallback recordCallback;

    public static AudioRecorder getInstance() {
        return INSTANCE;
    }

    public static AudioRecorder create() {
        return new AudioRecorder();
    }

    public void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setOnRecordListener(RecordCallback callback) {
        setListener(callback);
    }

    public void setListener(RecordCallback callback) {
        recordCallback = callback;
        setOnStateChangeListener(callback);
    }

    public RecordCallback getListener() {
        return recordCallback;
    }

    public void reset() {
        cancel();
    }

}
