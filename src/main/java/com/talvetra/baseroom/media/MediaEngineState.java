/*
 * Static flag for whether the media engine exists. It is volatile, so a write on one thread is
 * seen by reads on others.
 */
package com.talvetra.baseroom.media;

public final class MediaEngineState {

    private static volatile boolean engineCreated;

    private MediaEngineState() {
    }

    public static boolean isEngineCreated() {
        return engineCreated;
    }

    public static void setEngineCreated(boolean created) {
        engineCreated = created;
    }
}
