/*
 * Plays video from a MediaPlayer into the surface of this TextureView, and scales the picture to
 * fit the view. setDataSource or setRawSource first calls initPlayer, which creates the one player
 * or resets it. The caller then prepares the player and calls start. The surface field is shared
 * between the player and the texture callbacks, which create it, attach it and release it in
 * whatever order they arrive. Video size changes go to updateTransform, and the ScaleListener
 * hears only about sizes that are not 4:3. Most wrappers do nothing while player is null, and many
 * log IllegalStateException rather than throw it.
 */
package com.pelrotia.matchmaker.android.videoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.talvetra.mmutil.log.Log4Android;

import java.io.IOException;

public class VideoView extends TextureView implements
        TextureView.SurfaceTextureListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Null until initPlayer runs. release sets it back to null, after which most methods do
     * nothing until the next initPlayer.
     */
    protected MediaPlayer player;
    private VideoListener listener;
    /**
     * Wraps the current SurfaceTexture and is handed to the player both in start and in
     * onSurfaceTextureAvailable. Because of this, the player ends up drawing to the view whether
     * the surface or the player is ready first.
     */
    private Surface surface;
    /**
     * Passed to VideoScaler.getMatrix to select the scaling. setScalableType changes it and
     * reapplies the transform at once.
     */
    protected int scalableType = 2;
    private ScaleListener scaleListener;

    public VideoView(Context context) {
        this(context, null);
        setSurfaceTextureListener(this);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setSurfaceTextureListener(this);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

  // Applies the scale matrix; returns true when the video is not 4:3.
  private boolean
    updateTransform(int videoWidth, int videoHeight) {
      // A width or height of 0 means the size is not known yet, which is also what getVideoWidth
      // and getVideoHeight return with no player. No transform is applied and the method returns
      // false.
      if(videoWidth != 0) {
          if(videoHeight != 0) {
              boolean notFourByThree;
              Size2 size = new Size2(this.getWidth(), this.getHeight());
              Size2 videoSize = new Size2(videoWidth, videoHeight);
              // Builds the matrix from the view size and the video size. A null matrix leaves the
              // current transform unchanged.
              Matrix matrix = (new VideoScaler(size, videoSize)).getMatrix(this.scalableType);
              if(matrix == null) {
              } else {
                  this.setTransform(matrix);
              }

              // The comparison is exact float equality. 1440x1080 gives 1.3333334f, the same float
              // as 4/3, so the result is false. 1920x1080 gives about 1.778, so the result is
              // true.
              float contentRatio = (float)videoWidth / (float)videoHeight;
              if((float) 4 / 3 != contentRatio) {
                  notFourByThree = true;
              } else {
                  notFourByThree = false;
              }

              return notFourByThree;
          }
      }
      return false;
  }


    /**
     * The first call creates the player and registers this view for size and error callbacks.
     * Later calls reset the same player to idle so that a new data source can be set.
     */
    public void initPlayer() {
        setSurfaceTextureListener(this);
        if (player == null) {
            player = new MediaPlayer();
            player.setOnVideoSizeChangedListener(this);
            player.setOnErrorListener(this);
        } else {
            player.reset();
        }
    }

    /**
     * An IllegalStateException, thrown for example in the error state, is logged and treated as
     * not playing.
     */
    public boolean isPlaying() {
        if (this.player == null) {
            return false;
        } else {
            try {
                return this.player.isPlaying();
            } catch (IllegalStateException e) {
                Log4Android.getInstance().logException(e);
                return false;
            }
        }

    }

    public void setMuted(boolean muted) {
        if (this.player == null) {
        } else if (muted) {
            this.player.setVolume(0.0F, 0.0F);
        } else {
            // Unmuting always sets a fixed 0.9 on both channels and ignores any earlier setVolume
            // value.
            this.player.setVolume(0.9F, 0.9F);
        }

    }

    public void pause() {
        try {
            if (this.player == null) {
            } else {
                this.player.pause();
            }
        } catch (IllegalStateException e) {
            Log4Android.getInstance().logException(e);
        }

    }

    /**
     * Blocks until the player is prepared. The listener is set before prepare, and exceptions
     * propagate to the caller.
     */
    public void prepare(MediaPlayer.OnPreparedListener listener) throws IOException, IllegalStateException {
        if (this.player == null) {
        } else {
            this.player.setOnPreparedListener(listener);
            this.player.prepare();
        }

    }

    /**
     * The listener must be set first because prepareAsync returns at once and the callback arrives
     * later.
     */
    public void prepareAsync(MediaPlayer.OnPreparedListener listener) throws IllegalStateException {
        if (this.player == null) {
        } else {
            this.player.setOnPreparedListener(listener);
            this.player.prepareAsync();
        }

    }

    public int getCurrentPosition() {
        try {
            // Returns 0 unless playing, so a paused video reads as position 0. Any exception also
            // yields 0.
            return this.player != null && this.player.isPlaying() ? this.player.getCurrentPosition() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public int getDuration() {
        // Unlike getCurrentPosition, exceptions are not caught here.
        return this.player != null ? this.player.getDuration() : 0;
    }

    public int getVideoHeight() {
        return this.player == null ? 0 : this.player.getVideoHeight();
    }

    public int getVideoWidth() {
        return this.player == null ? 0 : this.player.getVideoWidth();
    }

    /**
     * Stops playback if playing, then resets and releases the player and nulls the field, so the
     * next initPlayer builds a new one. If an exception is logged before the null assignment, the
     * field keeps the released player.
     */
    public void release() {
        if (this.player == null) {
        } else {
            try {
                if (!this.isPlaying()) {
                } else {
                    this.stop();
                }

                this.player.reset();
                this.player.release();
                this.player = null;
            } catch (Exception e) {
                Log4Android.getInstance().logException(e);
            }

        }
    }

    /**
     * Keeps the same player object and returns it to idle, unlike release, which discards it.
     */
    public void reset() {
        if (this.player == null) {
        } else {
            if (this.isPlaying()) {
                this.stop();
            }

            try {
                this.player.reset();
            } catch (IllegalStateException e) {
                Log4Android.getInstance().logException(e);
            }

        }
    }

    /**
     * Seeks only while playing, so a seek on a paused or just-prepared player is dropped.
     * isPlaying also covers a null player.
     */
    public void seekTo(int position) {
        if (!this.isPlaying()) {
        } else {
            this.player.seekTo(position);
        }

    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (this.player == null) {
        } else {
            this.player.setVolume(leftVolume, rightVolume);
        }

    }

    public void setWakeMode(Context context, int mode) {
        if (this.player == null) {
        } else {
            this.player.setWakeMode(context, mode);
        }

    }

    public void start() {
        if (this.player == null) {
        } else {
            try {
                // Reattaches the surface in case the player was created or reset after the surface
                // appeared. With no surface yet, onSurfaceTextureAvailable attaches it later.
                if (surface != null) {
                    this.player.setSurface(surface);
                }
                this.player.start();
            } catch (IllegalStateException e) {
                Log4Android.getInstance().logException(e);
            }

        }
    }

    public void stop() {
        try {
            if (this.player == null) {
            } else {
                this.player.stop();
            }
        } catch (IllegalStateException e) {
            Log4Android.getInstance().logException(e);
        }

    }

    /**
     * Forwards only the what code. Returning false lets MediaPlayer go on to call its completion
     * listener.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (this.listener == null) {
        } else {
            this.listener.onError2(what);
        }

        return false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // A new Surface is made for each available texture, and the listener is told before the
        // player gets it.
        this.surface = new Surface(texture);
        if (this.listener != null) {
            this.listener.onSurfaceReady();
        }

        if (this.player != null) {
            this.player.setSurface(this.surface);
        }

    }

    /**
     * Returning false tells TextureView that this code releases the texture itself, which it does
     * below.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (this.listener != null) {
            this.listener.onSurfaceReleased();
        }

        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }

        texture.release();
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    /**
     * The transform is reapplied on every size change. The scale listener fires only for nonzero,
     * non-4:3 sizes.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        if (!this.updateTransform(width, height)) {
        } else {
            if (this.scaleListener != null) {
                this.scaleListener.onScale();
            }

        }
    }

    /**
     * Any IllegalStateException or IOException is printed and swallowed, so the caller gets no
     * signal that setting the source failed.
     */
    public void setDataSource(String path) {
        try {
            this.initPlayer();
            this.player.setDataSource(path);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void setLooping(boolean looping) {
        if (this.player == null) {
        } else {
            this.player.setLooping(looping);
        }

    }


    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        if (this.player == null) {
        } else {
            this.player.setOnBufferingUpdateListener(listener);
        }

    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        if (this.player == null) {
        } else {
            this.player.setOnCompletionListener(listener);
        }

    }


    /**
     * Replaces this view as the player's error listener, so after this call onError and
     * VideoListener.onError2 no longer fire.
     */
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        if (this.player == null) {
        } else {
            this.player.setOnErrorListener(listener);
        }

    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        if (this.player == null) {
        } else {
            this.player.setOnInfoListener(listener);
        }

    }

    public void setOnVideoScaleListener(ScaleListener scaleListener) {
        this.scaleListener = scaleListener;
    }

    /**
     * Resolves the URI through the view's context. Only IOException is caught here.
     */
    public void setRawSource(Uri uri) {
        try {
            this.initPlayer();
            this.player.setDataSource(this.getContext(), uri);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Applies at once when the player already knows the video size. Otherwise the value is stored
     * and used at the next size change.
     */
    public void setScalableType(int scalableType) {
        this.scalableType = scalableType;
        this.updateTransform(this.getVideoWidth(), this.getVideoHeight());
    }


    public void setVideoListener(VideoListener listener) {
        this.listener = listener;
    }

    public interface ScaleListener {
        void onScale();
    }

    public interface VideoListener {
        /**
         * Receives the MediaPlayer what code of the error.
         */
        void onError2(int what);

        void onSurfaceReady();

        void onSurfaceReleased();
    }
}
