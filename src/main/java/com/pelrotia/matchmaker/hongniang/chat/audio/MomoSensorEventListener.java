/*
 * Process-wide holder of one AudioRouteSwitcher, created on the first getInstance call. register,
 * unregister and resetAudioMode forward straight to start, stop and resetAudioMode on it.
 */
package com.pelrotia.matchmaker.hongniang.chat.audio;

import com.pelrotia.matchmaker.hongniang.audio.AudioRouteSwitcher;

public class MomoSensorEventListener {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile MomoSensorEventListener instance;

    private final AudioRouteSwitcher switcher;

    private MomoSensorEventListener() {
        switcher = AudioRouteSwitcher.create();
    }

    public static MomoSensorEventListener getInstance() {
        if (instance == null) {
            synchronized (MomoSensorEventListener.class) {
                if (instance == null) {
                    instance = new MomoSensorEventListener();
                }
            }
        }
        return instance;
    }

    public void register() {
        switcher.start();
    }

    public void unregister() {
        switcher.stop();
    }

    public void resetAudioMode() {
        switcher.resetAudioMode();
    }
}
