/*
 * Plays an animated PNG as an Android Drawable, taking decoded frames, sizes and per-frame
 * durations from an ApngInfoCache that is either built from a file path or obtained from a shared
 * pool by resource id. Playback is a self-scheduling loop: start() calls run(), which schedules
 * itself again after the current frame's duration and invalidates the drawable, and each draw()
 * paints the frame at frameIndex and then advances it. If the cache is not ready, start() stops
 * again and onPrepared() restarts it later. While no Drawable.Callback is attached, run() hands
 * off to a main-thread handler that checks for one every 20 ms before resuming.
 */
package com.pelrotia.matchmaker.apngview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.cosmos.mdlog.MDLog;
import com.talvetra.mmutil.config.AppConfig;
import com.talvetra.mmutil.log.Log4Android;
import com.pelrotia.matchmaker.apng.cache.ApngInfoCache;
import com.pelrotia.matchmaker.apng.cache.ApngInfoCachePool;
import com.pelrotia.matchmaker.apng.cache.ApngInfoPathCache;
import com.pelrotia.matchmaker.apng.cache.ApngListener;

import java.lang.ref.WeakReference;

public class ApngDrawable extends Drawable implements Runnable, Animatable, ApngInfoCache.PreparedListener {
    private static final String TAG = "---ApngDrawable---";
    /**
     * Polling for a missing callback ends once retryCount reaches this, giving at most ten checks
     * 20 ms apart, about 200 ms.
     */
    private static final int MAX_RETRY_COUNT = 10;
    private static final int MAX_CALLBACK_CHECKS = 10;

    private static final int CALLBACK_DELAY_MS = 20;
    private static final int MSG_CHECK_CALLBACK = 1;

    /**
     * loopCount and oneShot are only stored and returned by their accessors; draw() counts passes
     * against frameSource.getLoopCount() instead.
     */
    private int loopCount;
    private boolean oneShot;

    private boolean running = false;
    private boolean animated = true;

    private ApngListener listener;

    private ApngInfoCache frameSource;

    /**
     * Created only when the drawable is constructed animated and null otherwise, so every use is
     * null-checked.
     */
    private CheckCallbackHandler handler;
    /**
     * 播放到第几帧
     */
    private int frameIndex;
    /**
     * 已经播放完了几遍
     */
    private int completedLoops;
    /**
     * Duration in ms of the frame due next, refreshed in run() and at the end of draw();
     * advanceFrameTimer() measures elapsed time against it.
     */
    private int frameDelay = 0;
    /**
     * Uptime of the last frame change; 0 means nothing drawn yet, so the first draw only records
     * the clock.
     */
    private long lastFrameTime = 0;
    private Paint paint;
    private int retryCount = 0;
    /**
     * Set by recycle(), release() and bindCallback(null), cleared by bindCallback with a callback;
     * the handler ignores messages while it is true.
     */
    private boolean released = false;

    /**
     * Only an animated drawable listens for the cache becoming ready and gets a handler;
     * already-decoded frames start playback at once, otherwise onPrepared() starts it.
     */
    public ApngDrawable(String path, boolean animated) {
        if (AppConfig.isDebug) {
            MDLog.d(TAG, appendStackTrace("new apng path "+this));
        }
        frameIndex = -1;
        completedLoops = 0;
        paint = new Paint();
        paint.setAntiAlias(true);
        this.animated = animated;
        frameSource = new ApngInfoPathCache(path, animated);
        if (animated) {
            frameSource.addListener(this);
            handler = new CheckCallbackHandler(this);
            if (frameSource.isReady()) {
                start();
            }
        }
    }

    /**
     * Returns null for a null view, a non-ImageView, an empty ImageView, or any drawable of
     * another type.
     */
    public static ApngDrawable fromImageView(View imageView) {
        if (imageView == null || (!(imageView instanceof ImageView))) {
            return null;
        }

        Drawable drawable = ((ImageView) imageView).getDrawable();
        if (drawable == null) {
            return null;
        }
        return drawable instanceof ApngDrawable ? (ApngDrawable) drawable : null;
    }

    /**
     * animated keeps its field default of true here, so the handler is always created and
     * loadFrameSource() always registers this as listener.
     */
    public ApngDrawable(Context context, int res) {
        if (AppConfig.isDebug) {
            MDLog.d(TAG, appendStackTrace("new apng res "+this));
        }
        handler = new CheckCallbackHandler(this);
        frameIndex = -1;
        completedLoops = 0;
        paint = new Paint();
        paint.setAntiAlias(true);
        loadFrameSource(context, res);

        if (frameSource.isReady()) {
            start();
        }
    }

    /**
     * With animated false, no handler or listener is set up and draw() only ever paints the first
     * frame.
     */
    public ApngDrawable(Context context, int res, boolean animated) {
        if (AppConfig.isDebug) {
            MDLog.d(TAG, appendStackTrace("new apng res anim: "+animated + " " + this));
        }
        frameIndex = -1;
        completedLoops = 0;
        paint = new Paint();
        paint.setAntiAlias(true);
        this.animated = animated;
        loadFrameSource(context, res);
        if (animated) {
            handler = new CheckCallbackHandler(this);
            if (frameSource.isReady()) {
                start();
            }
        }
    }

    private void loadFrameSource(Context context, int res) {
        // The cache comes from the shared pool and is handed back through the pool in recycle().
        frameSource = ApngInfoCachePool.getInstance().getOrCreate(context, res, animated);
        if (animated) {
            frameSource.addListener(this);
        }
    }

    /**
     * Holds the current frame until its duration has nearly passed: decrementing frameIndex
     * cancels draw()'s later increment, so the same frame is drawn again, and the 10 ms slack lets
     * a slightly early redraw still advance. Example: lastFrameTime 1000, frameDelay 100, now 1050
     * gives 1090 > 1050, so the frame is held; at now 1095, 1090 <= 1095, so lastFrameTime becomes
     * 1095 and the frame advances.
     */
    private void advanceFrameTimer() {
        if (lastFrameTime == 0) {
            lastFrameTime = SystemClock.uptimeMillis();
            return;
        }
        long minDuration = lastFrameTime + frameDelay - 10;
        long now = SystemClock.uptimeMillis();
        if (minDuration > now) {
            frameIndex--;
        } else {
            lastFrameTime = now;
        }
    }

    /**
     * Marks state with dots: red top-left when animated, blue top-right when a callback is
     * attached, green bottom-left when sdkSuc is false; the bottom-right text is frameIndex minus
     * one, the frame drawn before draw()'s post-draw increment.
     */
    private void drawDebugOverlay(Canvas canvas, boolean sdkSuc) {
        Rect bounds = getBounds();

        if (animated) {
            paint.setStrokeWidth(3);
            paint.setColor(Color.RED);
            canvas.drawPoint(3, 0, paint);
        }

        if (getCallback() != null) {
            paint.setColor(Color.BLUE);
            canvas.drawPoint(bounds.right - 3, 0, paint);
        }

        if (!sdkSuc) {
            paint.setColor(Color.GREEN);
            canvas.drawPoint(3, bounds.bottom - 3, paint);
        }

        paint.setColor(Color.BLACK);
        paint.setTextSize(10);
        canvas.drawText(frameIndex - 1 + "", bounds.right - 3, bounds.bottom - 3, paint);
    }

    /**
     * Appends every element of the calling thread's stack as its own "at" line, for the
     * debug-build constructor logs.
     */
    private static String appendStackTrace(String message) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        StringBuilder builder = new StringBuilder(message);
        int count = stackTrace.length;
        for (int j = 0; j < count; j++) {
            StackTraceElement element = stackTrace[j];
            builder.append("\n\tat " + element);
        }
        return builder.toString();
    }

    /**
     * If the requested frame is missing or recycled, frame index - 1 is painted instead when
     * usable and false is returned, so draw() keeps frameIndex and retries that frame on the next
     * pass.
     */
    private boolean drawFrame(Canvas canvas, int index) {
        Bitmap frame = frameSource.getFrame(index);
        if (!isBitmapUsable(frame)) {
            // fall back to the previous frame while the current one is not ready
            Bitmap previousFrame = frameSource.getFrame(index - 1);
            if (isBitmapUsable(previousFrame)) {
                canvas.drawBitmap(previousFrame, null, getBounds(), paint);
            }
            return false;
        }
        canvas.drawBitmap(frame, null, getBounds(), paint);
        return true;
    }

    /**
     * Bounds with right and bottom both 0 are first set to the intrinsic size so the bitmap is not
     * drawn into an empty rect.
     */
    private void drawStaticBitmap(Bitmap bitmap, Canvas canvas) {
        Rect bounds = getBounds();
        if ((bounds.right == 0) && (bounds.bottom == 0)) {
            bounds.right = getIntrinsicWidth();
            bounds.bottom = getIntrinsicHeight();
        }
        canvas.drawBitmap(bitmap, null, bounds, paint);
    }

    @Override
    public void draw(Canvas canvas) {
        // Without a usable first frame nothing is drawn, animated or not.
        Bitmap firstFrame = frameSource.getFirstFrame();
        if (!isBitmapUsable(firstFrame)) {
            Log4Android.getInstance().error("---xfy--- draw base bitmap invalid.");
            return;
        }
        if (!animated) {
            drawStaticBitmap(firstFrame, canvas);
            return;
        }

        // Wraps past the last frame, e.g. frameIndex 12 with 12 frames becomes 0.
        if (frameIndex >= frameSource.getFrameCount()) {
            frameIndex = 0;
        }
        advanceFrameTimer();
        boolean drawn;
        // Indices 0 and below, including -1 after a held frame 0, are painted from the first-frame
        // bitmap.
        if (frameIndex <= 0) {
            drawStaticBitmap(firstFrame, canvas);
            drawn = true;
        } else {
            drawn = drawFrame(canvas, frameIndex);
        }

        if (drawn) {
            frameIndex++;
        }
        // A pass is counted when the advanced index equals the source's loop count, and the
        // listener hears onAnimationRepeat at that moment.
        if (frameIndex == frameSource.getLoopCount()) {
            completedLoops++;
            if (listener != null) {
                listener.onAnimationRepeat(this);
            }
        }
        frameDelay = frameSource.getFrameDuration(frameIndex);
    }

    private boolean isBitmapUsable(Bitmap bitmap) {
        return (bitmap != null) && (!bitmap.isRecycled());
    }

    @Override
    public int getIntrinsicHeight() {
        return frameSource != null ? frameSource.getHeight() : 0;
    }

    @Override
    public int getIntrinsicWidth() {
        return frameSource != null ? frameSource.getWidth() : 0;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public ApngListener getListener() {
        return listener;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    private static long logElapsed(String label, long startTime) {
        long now = System.currentTimeMillis();
        Log4Android.getInstance().d(TAG, label + (now - startTime));
        return now;
    }

    /**
     * Returns frameSource.getLoopCount(), the value draw() compares frameIndex against, or 0
     * without a source.
     */
    public int getFrameCount() {
        return frameSource != null ? frameSource.getLoopCount() : 0;
    }

    public int getLoopCount() {
        return loopCount;
    }

    @Override
    public void onPrepared() {
        start();
    }

    public boolean isAnimated() {
        return animated;
    }

    public boolean isOneShot() {
        return oneShot;
    }

    /**
     * 额外处理了callback为null的情况
     */
    @Override
    public void run() {
        // scheduleSelf() and invalidateSelf() need a callback, so an animated drawable without one
        // queues a check and returns; the handler calls run() again once a callback appears.
        if (animated) {
            if (getCallback() == null) {
                if (AppConfig.isDebug) {
                    MDLog.d(TAG, "run callback is null, check. " + this);
                }
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_CHECK_CALLBACK, CALLBACK_DELAY_MS);
                }
                return;
            }
        }
        // Drops any earlier scheduled tick so only one is pending.
        unscheduleSelf(this);
        // Clamps frameIndex to 0..frameCount-1, e.g. -1 before the first tick and 12 with 12
        // frames both become 0.
        if (frameIndex < 0) {
            frameIndex = 0;
        } else if (frameIndex > frameSource.getFrameCount() - 1) {
            frameIndex = 0;
        }

        if (handler != null) {
            handler.removeMessages(MSG_CHECK_CALLBACK);
        }

        // The next tick is due after this frame's own duration, so timing follows each frame.
        frameDelay = frameSource.getFrameDuration(frameIndex);
        scheduleSelf(this, SystemClock.uptimeMillis() + frameDelay);
        // Invalidates directly on the main thread, otherwise posts to the main-looper handler;
        // with no handler an off-main-thread tick skips the invalidate.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidateSelf();
        } else if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    invalidateSelf();
                }
            });
        }
    }

    /**
     * Stops ticking, detaches the handler so queued messages no longer reach this drawable, and
     * returns the cache to the pool.
     */
    public void recycle() {
        MDLog.d(TAG, "recycle " + this);
        released = true;
        unscheduleSelf(this);
        if (handler != null) {
            handler.removeMessages(MSG_CHECK_CALLBACK);
            handler.detach();
        }
        frameSource.removeListener(this);
        ApngInfoCachePool.getInstance().recycle(frameSource);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    /**
     * Zero right and bottom fall back to the intrinsic size, e.g. setBounds(0, 0, 0, 0) on a
     * 120x80 image becomes (0, 0, 120, 80).
     */
    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        if ((right == 0) && (bottom == 0)) {
            right = getIntrinsicWidth();
            bottom = getIntrinsicHeight();
        }
        super.setBounds(left, top, right, bottom);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    /**
     * Restarts from frame 0 only when the cache is ready; otherwise stop() runs while running is
     * already true, so the listener gets onAnimationEnd and onPrepared() retries start() later.
     */
    @Override
    public void start() {
        if (isRunning()) {
            return;
        }
        running = true;
        frameIndex = 0;
        if (frameSource.isReady()) {
            run();
            if (listener != null) {
                listener.onAnimationStart(this);
            }
        } else {
            stop();
        }
    }

    /**
     * Resets completedLoops and cancels the pending tick but keeps frameIndex; a repeated call
     * does nothing.
     */
    @Override
    public void stop() {
        if (!isRunning()) {
            return;
        }
        completedLoops = 0;
        unscheduleSelf(this);
        running = false;
        if (listener != null) {
            listener.onAnimationEnd(this);
        }
    }

    /**
     * Same shutdown as recycle(), but the cache is released directly instead of being returned to
     * the pool.
     */
    public void release() {
        MDLog.d(TAG, "release " + this);
        released = true;
        unscheduleSelf(this);
        if (handler != null) {
            handler.removeMessages(MSG_CHECK_CALLBACK);
            handler.detach();
        }
        frameSource.removeListener(this);
        frameSource.release();
    }

    public void setListener(ApngListener listener) {
        this.listener = listener;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void setOneShot(boolean oneShot) {
        this.oneShot = oneShot;
    }

    /**
     * A null callback marks the drawable released, drops pending checks and stops listening for
     * preparation. A different non-null callback clears released and, when animated, starts
     * playback or, if already running with a ready cache, ticks at once; passing the same callback
     * again only clears released.
     */
    public void bindCallback(Callback callback) {
        Callback currentCallback = getCallback();
        if (callback == null) {
            released = true;
            setCallback(null);
            if (handler != null) {
                handler.removeMessages(MSG_CHECK_CALLBACK);
            }
            frameSource.removeListener(this);
            return;
        }
        released = false;
        if ((currentCallback == null) || (currentCallback != callback)) {

            setCallback(callback);
            if (callback != null && animated) {
                if (!isRunning()) {
                    start();
                } else if (frameSource.isReady()) {
                    run();
                }
            }
        }
    }

    /**
     * Toggles frame loading and the preparation listener together; switching off resets frameIndex
     * to -1 and draw() then paints only the first frame.
     */
    public void setAnimated(boolean animated) {
        this.animated = animated;
        if (frameSource != null) {
            frameSource.setLoadEnabled(animated);
            if (animated) {
                frameSource.addListener(this);
            } else {
                frameSource.removeListener(this);
                frameIndex = -1;
            }
        }
    }

    /**
     * Runs on the main looper and holds the drawable through a WeakReference, so queued checks do
     * not keep it reachable; after detach() every message is ignored.
     */
    private static class CheckCallbackHandler extends Handler {

        WeakReference<ApngDrawable> apngRef;

        CheckCallbackHandler(ApngDrawable apng) {
            super(Looper.getMainLooper());
            apngRef = new WeakReference<>(apng);
        }

        private ApngDrawable getApng() {
            return apngRef != null ? apngRef.get() : null;
        }

        void detach() {
            if (apngRef != null) {
                apngRef.clear();
            }
            apngRef = null;
        }

        @Override
        public void handleMessage(Message msg) {
            ApngDrawable apng = getApng();
            if (apng == null) {
                return;
            }

            // Messages still queued after recycle(), release() or bindCallback(null) are dropped
            // here.
            if (apng.released) {
                return;
            }
            if (AppConfig.isDebug) {
                MDLog.d(TAG, "handle message: " + apng);
            }

            if (msg.what != MSG_CHECK_CALLBACK) {
                return;
            }
            // With a callback attached, run() resumes playback; otherwise the check is re-queued
            // 20 ms later until retryCount reaches MAX_RETRY_COUNT, which ends the chain.
            if (apng.getCallback() != null) {
                apng.run();
            } else {
                apng.retryCount++;
                if (apng.retryCount >= MAX_RETRY_COUNT) {
                    return;
                }
                sendEmptyMessageDelayed(MSG_CHECK_CALLBACK, CALLBACK_DELAY_MS);
            }
        }
    }
}
