/*
 * Declares playback control: open a source, resume, pause, seek, stop, start and skip, with access
 * to current metadata and a RecorderController. Integer state and result codes are defined once in
 * PlaybackConstants and repeated as interface fields.
 */
package com.talvetra.android.router.momo.support;

import com.talvetra.android.router.momo.business.f0.RecorderController;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PlaybackController {

    /**
     * Returns a boolean, so open reports success directly rather than through an exception.
     */
    boolean open(@Nullable String source);

    void resetClearMV();

    public void resume();

    /**
     * Pause is the only control call that returns an int; the others return void.
     */
    public int pause();

    public void seekToStart();

    public void stopPlayback();

    @NotNull
    public String getCurrentUrl();

    @NotNull
    public PlaybackInfo getInfo();

    public void start();

    public void skip();

    @NotNull
    public RecorderController getRecorder();

    /**
     * This class cannot be instantiated from outside; its single instance is the package-private
     * INSTANCE.
     */
    public static final class PlaybackConstants {
        /**
         * State and result codes overlap, with 0 and -1 in both sets and -2 meaning STATE_STOPPED
         * and RESULT_TIMEOUT, so an int alone does not show which set it came from.
         */
        public static final int STATE_IDLE = 0;
        public static final int STATE_ERROR = -1;
        public static final int STATE_STOPPED = -2;
        public static final int RESULT_OK = 0;
        public static final int RESULT_FAILED = -1;
        public static final int RESULT_CANCELLED = -3;
        public static final int RESULT_TIMEOUT = -2;

        private PlaybackConstants() {
        }

        static final PlaybackController.PlaybackConstants INSTANCE = new PlaybackController.PlaybackConstants();
    }

    /**
     * Interface fields are implicitly public static final. Because these copies are compile-time
     * constants, callers inline their values.
     */
    int STATE_IDLE = PlaybackConstants.STATE_IDLE;
    int STATE_ERROR = PlaybackConstants.STATE_ERROR;
    int STATE_STOPPED = PlaybackConstants.STATE_STOPPED;
    int RESULT_OK = PlaybackConstants.RESULT_OK;
    int RESULT_FAILED = PlaybackConstants.RESULT_FAILED;
    int RESULT_CANCELLED = PlaybackConstants.RESULT_CANCELLED;
    int RESULT_TIMEOUT = PlaybackConstants.RESULT_TIMEOUT;
    PlaybackController.PlaybackConstants CONSTANTS = PlaybackConstants.INSTANCE;

    public interface PlaybackInfo {

        @Nullable
        public String getCover();

        @Nullable
        public String getSource();

        @Nullable
        public String getTitle();

        @Nullable
        public String getArtist();

        @Nullable
        public String getAlbum();

        /**
         * The duration is a primitive long, so it cannot be null the way the string fields can.
         */
        public long getDuration();
    }
}
