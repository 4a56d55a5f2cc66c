/*
 * Muted, looping video view built on a FrameLayout that holds a full-size TextureView. When the
 * texture's surface becomes available, startPlayer wraps it in a Surface and builds an ExoPlayer
 * for the stored url. That player uses small buffers and track limits tied to the view size and a
 * bitrate cap. Video size reports feed adjustVideoSize, which resizes the TextureView to fill the
 * view while keeping the aspect ratio. Destroying the surface, or calling release3, releases both
 * the player and the Surface and resets them to null. The playback controls then do nothing until
 * a new player exists. setUrl has to run before the surface appears or before startPlay, because
 * the url is read only at those moments.
 */
package com.pelrotia.matchmaker.util;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.upstream.DefaultAllocator;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class VideoPlayerView extends FrameLayout {
    private static transient boolean[] $jacocoData;
    /**
     * Null until a surface is available, and null again after release. Every control method checks
     * it first.
     */
    private ExoPlayer player;
    private TextureView textureView;
    /**
     * Read only when startPlayer or startPlay builds or reloads the media item; changing it does
     * not affect a player that is already playing.
     */
    private String url;
    /**
     * Surface wrapping the TextureView's SurfaceTexture. It is owned by this view and released
     * together with the player.
     */
    private Surface videoSurface;

    /**
     * Each constructor defers all setup to initTextureView, so views inflated from XML and those
     * created in code behave the same.
     */
    public VideoPlayerView(Context context) {
        super(context);
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
        initTextureView(context);
        $jacocoInit[1] = true;
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[2] = true;
        initTextureView(context);
        $jacocoInit[3] = true;
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[4] = true;
        initTextureView(context);
        $jacocoInit[5] = true;
    }

    public void setUrl(String url2) {
        boolean[] $jacocoInit = $jacocoInit();
        this.url = url2;
        $jacocoInit[6] = true;
    }

    /**
     * Creates the TextureView sized to match the parent and attaches it. Playback cannot begin
     * until its surface callback fires.
     */
    private void initTextureView(Context context) {
        boolean[] $jacocoInit = $jacocoInit();
        this.textureView = new TextureView(context);
        $jacocoInit[7] = true;
        this.textureView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        $jacocoInit[8] = true;
        this.textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            private static transient boolean[] $jacocoData;

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            // The first availability of the texture starts playback, using the texture's current
            // pixel size as the video size cap.
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                boolean[] $jacocoInit = $jacocoInit();
                VideoPlayerView.this.startPlayer(surface, width, height);
                $jacocoInit[1] = true;
            }

            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                $jacocoInit()[2] = true;
            }

            // Tears down the player before the Surface that renders into it. Returning true tells
            // TextureView to release the SurfaceTexture itself.
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                boolean[] $jacocoInit = $jacocoInit();
                if (VideoPlayerView.this.player == null) {
                    $jacocoInit[3] = true;
                } else {
                    $jacocoInit[4] = true;
                    VideoPlayerView.this.player.release();
                    $jacocoInit[5] = true;
                    VideoPlayerView.this.player = null;
                    $jacocoInit[6] = true;
                }
                if (VideoPlayerView.this.videoSurface != null) {
                    VideoPlayerView.this.videoSurface.release();
                    VideoPlayerView.this.videoSurface = null;
                }
                $jacocoInit[7] = true;
                return true;
            }

            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                $jacocoInit()[8] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] $jacocoData2 = $jacocoData;
                if ($jacocoData2 == null) {
                    boolean[] probes = Offline.getProbes(4878294459039286275L, "com/pelrotia/matchmaker/util/VideoPlayerView$1", 9);
                    $jacocoData2 = probes;
                    $jacocoData = probes;
                }
                return $jacocoData2;
            }
        });
        $jacocoInit[9] = true;
        addView(this.textureView);
        $jacocoInit[10] = true;
    }

    /**
     * The order matters: the Surface and the player are created, the output surface is attached,
     * and volume 0, single-item repeat and track limits are set before the media item is prepared
     * and played.
     */
    private void startPlayer(SurfaceTexture surface, int width, int height) {
        boolean[] $jacocoInit = $jacocoInit();
        try {
            Surface textureSurface = new Surface(surface);
            this.videoSurface = textureSurface;
            $jacocoInit[41] = true;
            LoadControl loadControl = createLoadControl();
            $jacocoInit[42] = true;
            this.player = new ExoPlayer.Builder(getContext()).setLoadControl(loadControl).build();
            $jacocoInit[43] = true;
            this.player.setVideoSurface(textureSurface);
            $jacocoInit[44] = true;
            this.player.setVolume(0.0f);
            $jacocoInit[45] = true;
            // 1 is Player.REPEAT_MODE_ONE, so the current item loops indefinitely.
            this.player.setRepeatMode(1);
            $jacocoInit[46] = true;
            // Caps the chosen video track at the texture's size and 300000 bits per second. For
            // example, on a 540 by 960 texture, renditions larger than that or above the bitrate
            // cap are not selected.
            TrackSelectionParameters trackSelectionParameters = new TrackSelectionParameters.Builder(getContext()).setMaxVideoSize(width, height).setMaxVideoBitrate(300000).build();
            $jacocoInit[47] = true;
            $jacocoInit[48] = true;
            $jacocoInit[49] = true;
            $jacocoInit[50] = true;
            this.player.setTrackSelectionParameters(trackSelectionParameters);
            $jacocoInit[51] = true;
            MediaItem mediaItem = MediaItem.fromUri(this.url);
            $jacocoInit[52] = true;
            this.player.setMediaItem(mediaItem);
            $jacocoInit[53] = true;
            this.player.prepare();
            $jacocoInit[54] = true;
            this.player.play();
            $jacocoInit[55] = true;
            // The listener is added after play() is called. It forwards every video size report to
            // adjustVideoSize.
            this.player.addListener(new Player.Listener() {
                private static transient boolean[] $jacocoData;

                {
                    boolean[] $jacocoInit = $jacocoInit();
                    $jacocoInit[0] = true;
                }

                public void onVideoSizeChanged(VideoSize videoSize) {
                    boolean[] $jacocoInit = $jacocoInit();
                    Player.Listener.super.onVideoSizeChanged(videoSize);
                    $jacocoInit[1] = true;
                    int width = videoSize.width;
                    int height = videoSize.height;
                    VideoPlayerView.this.adjustVideoSize(width, height);
                    $jacocoInit[2] = true;
                }

                private static boolean[] $jacocoInit() {
                    boolean[] $jacocoData2 = $jacocoData;
                    if ($jacocoData2 == null) {
                        boolean[] probes = Offline.getProbes(-4065608781225784910L, "com/pelrotia/matchmaker/util/VideoPlayerView$2", 3);
                        $jacocoData2 = probes;
                        $jacocoData = probes;
                    }
                    return $jacocoData2;
                }
            });
            $jacocoInit[56] = true;
        } catch (Exception e) {
            $jacocoInit[57] = true;
            e.printStackTrace();
            $jacocoInit[58] = true;
        }
        $jacocoInit[59] = true;
    }

    /**
     * Allocator segments are 65536 bytes and are trimmed on reset. The buffer settings are a
     * minimum of 2500 ms, a maximum of 5000 ms, 1500 ms before playback starts and 2000 ms after a
     * rebuffer. A byte target of -1 leaves the target to be computed from the selected tracks, and
     * prioritizing time lets the duration thresholds win over the byte target.
     */
    private LoadControl createLoadControl() {
        boolean[] $jacocoInit = $jacocoInit();
        DefaultAllocator allocator = new DefaultAllocator(true, 65536);
        $jacocoInit[34] = true;
        LoadControl build = new DefaultLoadControl.Builder().setAllocator(allocator).setBufferDurationsMs(2500, 5000, 1500, 2000).setTargetBufferBytes(-1).setPrioritizeTimeOverSizeThresholds(true).build();
        $jacocoInit[35] = true;
        $jacocoInit[36] = true;
        $jacocoInit[37] = true;
        $jacocoInit[38] = true;
        $jacocoInit[39] = true;
        $jacocoInit[40] = true;
        return build;
    }

    /**
     * Scales the texture to cover the whole view while keeping the video's aspect ratio. A zero
     * dimension returns early, which avoids a division by zero.
     */
    private void adjustVideoSize(int videoWidth, int videoHeight) {
        int viewHeight;
        boolean[] $jacocoInit = $jacocoInit();
        int viewWidth = getWidth();
        $jacocoInit[25] = true;
        int viewHeight2 = getHeight();
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }
        double aspectRatio = ((double) videoHeight) / ((double) videoWidth);
        // Example with a 1080 by 600 view and a 720 by 1280 video: the ratio is about 1.778, so
        // newHeight is 1920. That exceeds 600, so the texture becomes 1080 by 1920.
        int newHeight = (int) (((double) viewWidth) * aspectRatio);
        if (viewHeight2 < newHeight) {
            $jacocoInit[26] = true;
            viewHeight = newHeight;
        } else {
            // Example with a 1080 by 1920 view and a 1280 by 720 video: the ratio is 0.5625 and
            // newHeight is 607, which is not above 1920. The width therefore becomes 1920 / 0.5625
            // = 3413 and the height stays 1920, so the texture extends past the view horizontally.
            viewWidth = (int) (((double) viewHeight2) / aspectRatio);
            $jacocoInit[27] = true;
            viewHeight = viewHeight2;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.textureView.getLayoutParams();
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;
        $jacocoInit[28] = true;
        this.textureView.setLayoutParams(layoutParams);
        $jacocoInit[29] = true;
    }

    /**
     * Same teardown as surface destruction. A second call finds both fields null and does nothing.
     */
    public void release3() {
        boolean[] $jacocoInit = $jacocoInit();
        if (this.player == null) {
            $jacocoInit[30] = true;
        } else {
            $jacocoInit[31] = true;
            this.player.release();
            this.player = null;
            $jacocoInit[32] = true;
        }
        if (this.videoSurface != null) {
            this.videoSurface.release();
            this.videoSurface = null;
        }
        $jacocoInit[33] = true;
    }

    /**
     * Resumes the existing player without re-preparing it. It does nothing when there is no player
     * or when it is already playing.
     */
    public void play() {
        boolean[] $jacocoInit = $jacocoInit();
        if (this.player == null) {
            $jacocoInit[16] = true;
        } else if (this.player.isPlaying()) {
            $jacocoInit[17] = true;
        } else {
            $jacocoInit[18] = true;
            this.player.play();
            $jacocoInit[19] = true;
        }
        $jacocoInit[20] = true;
    }

    /**
     * Without a player, playback starts only if the texture already has a surface; otherwise the
     * surface callback starts it later. With a player, the media item is reset from the current
     * url and played from the start.
     */
    public void startPlay() {
        if (this.player == null) {
            if (this.textureView.isAvailable()) {
                startPlayer(this.textureView.getSurfaceTexture(), this.textureView.getWidth(), this.textureView.getHeight());
            }
            return;
        }
        this.player.setMediaItem(MediaItem.fromUri(this.url));
        this.player.prepare();
        this.player.play();
    }

    /**
     * Pauses only a player that is currently playing; otherwise it does nothing.
     */
    public void pause() {
        boolean[] $jacocoInit = $jacocoInit();
        if (this.player == null) {
            $jacocoInit[11] = true;
        } else if (!this.player.isPlaying()) {
            $jacocoInit[12] = true;
        } else {
            $jacocoInit[13] = true;
            this.player.pause();
            $jacocoInit[14] = true;
        }
        $jacocoInit[15] = true;
    }

    /**
     * Stops playback but keeps the player instance. resume() re-prepares it before playing, while
     * play() does not.
     */
    public void stop() {
        boolean[] $jacocoInit = $jacocoInit();
        if (this.player == null) {
            $jacocoInit[21] = true;
        } else {
            $jacocoInit[22] = true;
            this.player.stop();
            $jacocoInit[23] = true;
        }
        $jacocoInit[24] = true;
    }

    /**
     * Returns false both when there is no player and when the player is paused or stopped.
     */
    public boolean isPlaying() {
        boolean playing;
        boolean[] $jacocoInit = $jacocoInit();
        if (this.player == null) {
            $jacocoInit[60] = true;
        } else if (this.player.isPlaying()) {
            $jacocoInit[62] = true;
            playing = true;
            $jacocoInit[64] = true;
            return playing;
        } else {
            $jacocoInit[61] = true;
        }
        playing = false;
        $jacocoInit[63] = true;
        $jacocoInit[64] = true;
        return playing;
    }

    /**
     * Calls prepare before play, so it also restarts a player that stop() has halted.
     */
    public void resume() {
        boolean[] $jacocoInit = $jacocoInit();
        if (this.player == null) {
            $jacocoInit[65] = true;
        } else if (this.player.isPlaying()) {
            $jacocoInit[66] = true;
        } else {
            $jacocoInit[67] = true;
            this.player.prepare();
            $jacocoInit[68] = true;
            this.player.play();
            $jacocoInit[69] = true;
        }
        $jacocoInit[70] = true;
    }

    /**
     * Lazily obtains this class's JaCoCo probe array and caches it statically.
     */
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = VideoPlayerView.$jacocoData;
        if ($jacocoData == null) {
            boolean[] probes = Offline.getProbes(-7066595064023381619L, "com/pelrotia/matchmaker/util/VideoPlayerView", 75);
            $jacocoData = probes;
            VideoPlayerView.$jacocoData = probes;
        }
        return $jacocoData;
    }
}
