/*
 * Transcodes a source video into a scaled, fixed-bitrate output file through a VideoTranscoder,
 * reporting start, finish and error to a CompressListener. compressVideo reads the source's width,
 * height and rotation, sizes the output with VideoUtils.computeScaledSize, builds an effect
 * command that keeps the whole clip at normal speed, wires callbacks that hand results to c.d
 * under TAG, and then starts the transcoder. The transcoder and listener are static and shared
 * between calls; release clears the listener, calls c.a with TAG and releases the transcoder on a
 * background executor.
 */
package com.pelrotia.matchmaker.util;

import android.media.MediaMetadataRetriever;

import com.talvetra.mmutil.s.BackgroundExecutor;
import com.talvetra.moment.k.VideoTranscoder;
import com.talvetra.moment.mediautils.cmds.AudioEffects;
import com.talvetra.moment.mediautils.cmds.EffectModel;
import com.talvetra.moment.mediautils.cmds.TimeRangeScale;
import com.talvetra.moment.mediautils.cmds.VideoCut;
import com.talvetra.moment.mediautils.cmds.VideoEffects;
import com.pelrotia.matchmaker.bean.Photo;

import e.k.e.n.c;

import java.lang.ref.WeakReference;

/**
 * Only one transcoder exists at a time; each call runs release on the previous one before replacing it,
 * so two compressions cannot run side by side.
 */
public class VideoCompressUtil {
    /**
     * Also passed as the key to c.d and c.a.
     */
    public static final String TAG = "VideoCompressUtil";

    /**
     * 码率
     */
    private static final int BITRATE = 1024 * 512;

    /**
     * 帧率
     */
    private static final int FRAME_RATE = 30;

    /**
     * Replaced on every compressVideo call, after the previous instance has been released.
     */
    private static VideoTranscoder transcoder;

    /**
     * Holds the last listener passed in until release sets it to null; the callbacks reach the
     * listener only through a WeakReference.
     */
    private static CompressListener listener;


    /**
     * onStart is called synchronously at the start of compressVideo; onFinish always receives
     * ifVideoEffect true; onProgress is never called by this class, since the transcoder's
     * progress callback is empty.
     */
    public interface CompressListener {
        void onStart();

        void onError(Photo photo);

        void onFinish(Photo photo, boolean ifVideoEffect);

        void onProgress(float progress);
    }

    public static void compressVideo(Photo photo, String videoPath, int targetWidth, int targetHeight, long duration, boolean noAudio, CompressListener listener) {

        VideoCompressUtil.listener = listener;
        final WeakReference<CompressListener> reference = new WeakReference<>(listener);
        listener.onStart();
        // The reported object is this copy carrying only id and path, not the caller's photo.
        final Photo media = new Photo(photo.id, photo.path);

        if (null != transcoder) {
            transcoder.release();
        }

        transcoder = new VideoTranscoder(true, false);
        transcoder.setProgressInterval(500);
        transcoder.setRotation(0);
        if (noAudio) {
            transcoder.setNoAudio(true);
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // Metadata is read from the source path, not the output path.
        retriever.setDataSource(photo.path);
        String w_ = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String h_ = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        try {
            retriever.release();
        } catch (Exception ignored) {
        }

        // Missing metadata counts as 0; a non-numeric value would throw NumberFormatException out
        // of compressVideo.
        int r_ = StringUtils2.isEmpty(rotation) ? 0 : Integer.valueOf(rotation);
        int w = StringUtils2.isEmpty(w_) ? 0 : Integer.valueOf(w_);
        int h = StringUtils2.isEmpty(h_) ? 0 : Integer.valueOf(h_);
        // The caller's photo receives the measured size because computeScaledSize reads width and
        // height from it.
        photo.width = w;
        photo.height = h;
        // Rotation is passed through so a 90 or 270 degree source gets its output width and height
        // swapped.
        int[] out_w_h = VideoUtils.computeScaledSize(photo, r_, new int[]{targetWidth, targetHeight});

        transcoder.setVideoParams(out_w_h[0], out_w_h[1],
                0, BITRATE,
                false);
        transcoder.setAudioParams(48000, 1, 16, 64 * 1000);
        media.duration = duration;

        EffectModel effectModel = new EffectModel();
        effectModel.setMediaPath(photo.path);
        VideoEffects videoEffects = new VideoEffects();
        // One time range from 0 to duration at scale 1f plus a cut over the same span keeps the
        // full clip at its original speed.
        videoEffects.setTimeRangeScales(new TimeRangeScale(0, media.duration, 1f));
        VideoCut videoCut = new VideoCut();
        videoCut.setStart(0);
        videoCut.setEnd(media.duration);
        videoCut.setMedia(photo.path);
        videoEffects.setVideoCuts(videoCut);
        effectModel.setVideoEffects(videoEffects);
        effectModel.setAudioEffects(new AudioEffects());
        String cmd = EffectModel.toEffectCmd(effectModel);
        transcoder.setOnCompleteListener(new com.talvetra.moment.g.VideoListeners.OnCompleteListener() {
            @Override
            public void onProgress(float v) {
            }

            @Override
            public void onComplete() {
                // Completion is handed to c.d with TAG instead of calling the listener directly,
                // and is dropped if the listener has been collected.
                c.d(TAG, new Runnable() {
                    @Override
                    public void run() {
                        if (reference.get() != null) {
                            reference.get().onFinish(media, true);
                        }
                    }
                });
            }
        });
        transcoder.setOnErrorListener(new com.talvetra.moment.g.VideoListeners.OnErrorListener() {
            @Override
            public void onError(int status, int ret, String msg) {

                c.d(TAG, new Runnable() {
                    @Override
                    public void run() {
                        CompressListener listener = reference.get();
                        if (listener != null) {
                            listener.onError(media);
                        }
                    }
                });
            }
        });
        // If setEffectCmd rejects the command, onError is called here, on the calling thread. start is never
        // reached, and media keeps the source path.
        if (!transcoder.setEffectCmd(cmd)) {
            if (reference.get() != null) {
                reference.get().onError(media);
            }
            return;
        }
        // The transcoder writes its output to videoPath.
        transcoder.start(videoPath);
        // The reported media points at videoPath only after start has been called.
        media.path = videoPath;
    }

    public static void compressVideoToSize(Photo photo, String videoPath, long duration, int[] reSize, boolean noAudio, CompressListener listener) {
        compressVideo(photo, videoPath, reSize[0], reSize[1], duration, noAudio, listener);
    }

    /**
     * Clears the static listener and calls c.a with the same TAG used for posting results; the
     * transcoder release itself runs later on background executor 2.
     */
    public static void release() {
        listener = null;
        c.a(TAG);
        BackgroundExecutor.execute(2, new Runnable() {
            @Override
            public void run() {
                if (transcoder != null) {
                    transcoder.release();
                }
            }
        });

    }
}
