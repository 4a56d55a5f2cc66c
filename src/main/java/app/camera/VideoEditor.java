/*
 * Declares a video editor that plays and exports a source file through a filter chain. Callers set
 * the file and surfaces, then call prepare before playback. Between those steps they can configure
 * cuts, time ranges, masks, stickers, watermarks, audio and filters, and they control playback
 * with seek, pause and resume. exportVideo writes the result with given orientation, ratio,
 * bitrate and fps. The interface holds no state; listeners report progress, completion, seeks and
 * playback back to the caller.
 */
package app.camera;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.talvetra.moment.mediautils.cmds.TimeRangeScale;
import com.talvetra.moment.mediautils.cmds.VideoCut;
import com.talvetra.moment.mediautils.cmds.VideoEffects;
import com.dorviria.mcamera.filtermanager.MMPresetFilter;
import com.dorviria.mcamera.mask.MaskModel;

import java.util.List;

import app.sdk.camera.timeline.TimelineModel;

public interface VideoEditor {

    void setOnProgressListener(com.talvetra.moment.g.VideoListeners.OnErrorListener listener);

    void setViewport(int offsetX, int offsetY, int width, int height, boolean keepRatio);

    void setLoopCount(int count);

    void setOnCompleteListener(com.talvetra.moment.g.VideoListeners.OnCompleteListener listener);

    void setFilePath(String mContextualPathList);

    void prepare();

    /**
     * The annotations require width and height to be zero or greater.
     */
    void addFrameImage(Bitmap bitmap, int center, @IntRange(from = 0L) int width, @IntRange(from = 0L) int height);

    /**
     * Replaces the ordered list of filters applied to frames.
     */
    void setFilterChain(List<project.android.imageprocessing.j.BasicFilter> chain);

    void startPlayback();

    /**
     * The boolean is passed with the position and selects how the seek is performed.
     */
    void seekTo(long position,boolean look_frame);

    void setConfig(com.core.glcore.config.g_2 config);


    void setSurfaceTexture(SurfaceTexture surface);


    /**
     * timeRanges may be null, which the annotation permits; totalDuration and isOptimized come
     * with the list of cuts.
     */
    void applyCuts(List<VideoCut> cutsQueue, @Nullable List<TimeRangeScale> timeRanges, long totalDuration, boolean isOptimized);

    void addWatermark(String filePath, int width, int height);

    /**
     * Takes two Bitmaps, whereas addWatermark names a file and a size.
     */
    void setWatermarkBitmap(Bitmap waterMark, Bitmap filter);

    void setLooping(boolean isLoop);

    boolean isPrepared();

    boolean isMuted();

    boolean isPlaying();

    long getDuration();

    void setOnPlayListener(com.talvetra.moment.g.VideoListeners.OnPlayListener listener);

    void setMask(MaskModel model);

    boolean exportVideo(String exportPath, String currentEffectRoot, int videoOrientation, int videoRatio, int videoEncodeBps, int videoEncodeFps);

    /**
     * Sets the filter used for frames, while setPreviewFilter takes a separate filter.
     */
    void setImageFilter(project.android.imageprocessing.j.BasicFilter filter);

    void setPreviewFilter(project.android.imageprocessing.j.BasicFilter filter);

    void addSticker(String path, Rect rect);

    void setVolume(float volume);

    void setVolumeBoost(float volumeBoost);

    void setOutputSurface(SurfaceTexture surface);

    void setAutoResume(boolean b);


    void setDisplay(SurfaceHolder surface);

    void setSilent(boolean isSilent);

    void clearSurface();

    void pause();

    void resume();

    void stopPreview();

    void release();


    void setFilterParam(int key, boolean value, float level);

    void setOutputRect(int x, int y, int width, int height);

    void setCropRect(int x, int y, int width, int height);

    @Deprecated
    boolean applyTimeline(TimelineModel timeline);

    TimelineModel getTimelineModel();

    /**
     * Places a mask at a frame index with two float values.
     */
    void addMaskAt(MaskModel transYMask, int frame, float v, float v1);

    /**
     * Shares the nullable time-range list and total duration with applyCuts, with keepConst in
     * place of isOptimized.
     */
    void setTimeRanges(@Nullable List<TimeRangeScale> timeRanges, long totalDuration, boolean keepConst);

    void setTrackIndex(int i);

    void setOnSeekListener(com.talvetra.moment.g.VideoListeners.OnSeekListener listener);


    void applyTouchEffect(PointF point, float dragY, float width, int height);

    void setEffects(VideoEffects effects);

    void addEffectClip(String base, String scene, int fix, com.talvetra.moment.g.VideoListeners.c listener);

    @Deprecated
    void setAudioEnabled(boolean audioEnabled);

    void setMirror(boolean isMirror);

    void trimSegment(int startRatio, long cutBefore, long cutAfter);

    /**
     * seekToTime takes a time in milliseconds and seekToFrame takes a frame position; both carry
     * an accurateSeek flag.
     */
    void seekToTime(long currentTimeMs, boolean accurateSeek);

    void seekToFrame(long setTime, boolean accurateSeek);

    /**
     * Output and input filters come wrapped in FilterHolder, so the editor can read and swap the
     * filter and pass a config to it.
     */
    void setOutputFilter(FilterHolder filter);

    void setInputFilter(FilterHolder filter);

    void setSpeedModel(int speedModel);

    void setFrameReverse(boolean isReverse);

    void setChannelCount(int channelCount);

    void setAutoPlay(boolean isAutoPlay);

    /**
     * Both level setters are limited by their annotations to the closed range 0 to 1.
     */
    void setBeautyLevel(@FloatRange(from = 0.0, to = 1.0) float level);

    void setBrightnessLevel(@FloatRange(from = 0.0, to = 1.0) float progress);

    void setBackgroundMusic(String filePath);

    void setPresetFilters(List<MMPresetFilter> filters);
}
