// Stand-in for the Momo audio SDK (microphone and Opus codec, not served): the app's hooks for the Opus recorder; the app's listeners implement differing subsets, so each hook has an empty default.
package com.talvetra.momo.audio;

import java.io.File;

public interface RecordListener {
    default File createFile(String taskId) throws Exception {
        return null;
    }

    default File getFile(String path) throws Exception {
        return null;
    }

    default File createAudioFile(String fileName) throws java.io.IOException {
        return null;
    }

    default File getAudioFile(String fileName) {
        return null;
    }

    default void onStart(String path) {
    }

    default void onStatus(int status) {
    }

    default void onStateChanged(int state) {
    }

    default void onFinish(String path) {
    }

    default void onFinish(String path, byte[] result) {
    }

    default void onRecordStop(String fileName) {
    }

    default void onFileClosed(String fileName) {
    }

    default void onBuffer(String key, byte[] buffer) {
    }

    default void onDataReceived(String path, byte[] data) {
    }

    default void onDataWritten(String key, byte[] buffer) {
    }

    default void onError(int errorCode) {
    }

    default void onRecordError(int errorType) {
    }

    default void onRecordStart(String taskId) {
    }

    default void onRecordData(String taskId, byte[] data) {
    }

    default void onVolumeChanged(int value) {
    }
}
