/*
 * Draws a row of vertical rounded bars whose heights pulse as a triangle wave while a
 * ValueAnimator runs. Each animator update stores the elapsed milliseconds in playTime and
 * redraws. onDraw turns that time into each bar's height through BarStatus. The bar strokes are
 * then recoloured with a vertical gradient, and covered in grey when idle or in grey mode. The
 * view's size comes only from the bar count and the fixed dimensions. Listeners hear the start and
 * end through AnimationCallback.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.cosmos.mdlog.MDLog;
import com.talvetra.framework.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class AudioAnimateView extends View implements Animatable {

    /**
     * Each value becomes one bar. A negative value starts that bar at its peak of |value| instead
     * of at its low point.
     */
    private static final float[] DEFAULT_BARS = {.1f, .2f, -.6f, -.9f, .4f, .1f};

    private final List<BarStatus> bars = new ArrayList<>();
    private ValueAnimator animator;
    private Path path = new Path();
    private Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint greyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AnimationCallback callback;
    /**
     * Elapsed milliseconds of the current run; 0 means idle, and onDraw then greys the bars.
     */
    private long playTime = 0;
    private boolean greyMode = false;
    private boolean reverseDirection = false;
    /**
     * Milliseconds per run; with the 500 ms wave period the default 3000 gives six pulses.
     */
    private int duration = 3 * 1000;
    private int strokeWidth = DisplayUtils.dpToPxRaw(2.0F);
    private int maxBarHeight = DisplayUtils.dpToPxRaw(20.0F);
    private int barStep = DisplayUtils.dpToPxRaw(7.0F);

    public AudioAnimateView(Context context) {
        this(context, null, 0);
    }

    public AudioAnimateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioAnimateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        barPaint.setStrokeWidth(strokeWidth);
        barPaint.setColor(Color.parseColor("#cdcdcd"));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeJoin(Paint.Join.ROUND);
        barPaint.setStrokeCap(Paint.Cap.ROUND);

        gradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Spans exactly the measured height, so the gradient runs top to bottom once across the
        // bars.
        gradientPaint.setShader(new LinearGradient(0, 0, 0, maxBarHeight + strokeWidth * 2,
                Color.parseColor("#2ad0fa"), Color.parseColor("#6aefe5"), Shader.TileMode.REPEAT));
        gradientPaint.setStyle(Paint.Style.FILL);

        // SRC_ATOP paints grey only where the bars were drawn and leaves the gaps transparent.
        greyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        greyPaint.setColor(Color.argb(255, 229, 230, 229));
        greyPaint.setStyle(Paint.Style.FILL);

        // The layer type is switched to software for the blend-mode drawing below; a failure is
        // only logged, so construction still finishes.
        try {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } catch (Throwable t) {
            MDLog.e("Common", t.getMessage());
        }
        setBars(DEFAULT_BARS);

    }

    /**
     * 从指定的播放时间开始开始音频动画动画
     *
     * @param startTime 开始播放的指定时间
     */
    public void startAnimationAt(long startTime) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
        // A fresh animator is built on every call. The 0..1 value is unused, because only the
        // current play time drives the bar heights.
        animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                playTime = animation.getCurrentPlayTime();
                invalidate();
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        // Seeking before start makes the wave resume mid-run. For example, 1500 starts half way,
        // with 1500 ms left of the default duration.
        animator.setCurrentPlayTime(startTime);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (callback != null)
                    callback.onAnimationStart2();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting to 0 switches the bars back to their grey idle look. Android also
                // calls onAnimationEnd after a cancel, so stop() arrives here and notifies the
                // callback too.
                playTime = 0;
                invalidate();
                if (callback != null)
                    callback.onAnimationEnd2();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    @Override
    public boolean isRunning() {
        return animator != null
                && animator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        // stop runs before the callback is cleared, so a running animation still reports its end
        // on detach.
        stop();
        setAnimationCallback(null);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        for (int i = 0, size = bars.size(); i < size; i++) {
            // In reverse mode the bar list is read from the end, which mirrors the row
            // horizontally.
            BarStatus amplitude = bars.get(reverseDirection ? size - 1 - i : i);
            float barHeight = maxBarHeight * amplitude.heightAt(playTime);
            // Bars sit at the centre of their barStep-wide slots and are centred vertically. The
            // slot centre uses integer division, so with a 7px step the first bar is at x=3.
            path.moveTo(barStep * i + barStep / 2, (getMeasuredHeight() - barHeight) / 2);
            path.rLineTo(0, barHeight);
        }
        canvas.drawPath(path, barPaint);
        // SRC_IN keeps only the pixels already covered by the bar strokes and fills them with the
        // gradient.
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), gradientPaint);
        if (playTime == 0) {
            canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), greyPaint);
        } else if (greyMode) {
            canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), greyPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored. The six default bars at 7dp steps give a 42dp by 24dp
        // view.
        setMeasuredDimension(bars.size() * barStep, maxBarHeight + strokeWidth * 2);
    }

    public void setAnimationCallback(@Nullable AnimationCallback callback) {
        this.callback = callback;
    }

    public void setBars(float[] bars) {
        // Any running animation is stopped first, and requestLayout follows because the width
        // depends on the bar count.
        stop();
        this.bars.clear();
        for (float bar : bars) {
            this.bars.add(new BarStatus(bar));
        }
        requestLayout();
    }

    public void setDuration(int durationMillis) {
        // The new duration only takes effect on the next startAnimationAt, so the running animator
        // is stopped rather than left on the old value.
        stop();
        duration = durationMillis;
    }

    public void setGreyMode(boolean greyMode) {
        this.greyMode = greyMode;
        invalidate();
    }

    /**
     * 设置为播放翻转模式
     *
     * @param reverseDirection 翻转模式
     */
    public void setReverseDirection(boolean reverseDirection) {
        this.reverseDirection = reverseDirection;
        invalidate();
    }

    @Override
    public void start() {
        startAnimationAt(0);
    }

    @Override
    public void stop() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
        invalidate();
    }

    /**
     * Both hooks are empty by default, so a subclass overrides only the ones it needs.
     */
    public abstract static class AnimationCallback {
        public void onAnimationStart2() {
        }

        public void onAnimationEnd2() {
        }
    }

    /**
     * Animation callback that only cares about the end of the animation.
     */
    public abstract static class AudioAnimateListener extends AnimationCallback {

        @Override
        public void onAnimationEnd2() {
            onAnimateEnd();
        }

        public abstract void onAnimateEnd();
    }

    /**
     * 音频波形对象
     */
    private static class BarStatus {

        private static final int PERIOD_MS = 500;
        private static final float WAVE_AMPLITUDE = 0.3f;

        // Triangle wave: baseHeight + WAVE_AMPLITUDE * (1 - |k - 1|), k cycling through [0, 2)
        private float phase, baseHeight;

        /**
         * @param baseline Base amplitude of the bar; a negative value starts the bar in the opposite phase.
         */
        BarStatus(float baseline) {
            // A negative baseline b starts half a period later, at the peak. Its base is |b| -
            // 0.3, so the bar swings between |b| - 0.3 and |b|. For example, -0.6 moves between
            // 0.3 and 0.6.
            phase = baseline >= 0 ? 0f : 1.00f;
            baseHeight = baseline >= 0 ? baseline : -baseline - WAVE_AMPLITUDE;
        }

        float heightAt(long playTime) {
            if (playTime < 0) playTime = 0;
            // Keeps only the fraction of the current 500 ms period. Both divisions are needed,
            // because playTime / PERIOD_MS is integer division. For example, 750 gives 1.5 - 1 =
            // 0.5.
            float k = playTime * 1f / PERIOD_MS;
            k -= playTime / PERIOD_MS;
            k = k * 2 + phase;
            // Wraps the phase-shifted value into [0, 2). For example, 0.5 * 2 + 1 = 2.0 becomes 0,
            // which gives the trough.
            k = k - 2 * (int) Math.floor(k / 2);
            k = 1 - Math.abs(k - 1);
            return baseHeight + k * WAVE_AMPLITUDE;
        }
    }


}
