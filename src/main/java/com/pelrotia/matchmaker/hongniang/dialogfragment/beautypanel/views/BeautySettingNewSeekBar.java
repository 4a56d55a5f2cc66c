/*
 * Draws a horizontal slider, a rounded track line with a drawable thumb, and turns touch drags
 * into a progress value. Each draw recomputes the thumb x from progress. A move gesture works the
 * other way: it sets the thumb x from the touch and derives progress from it. In one-way mode
 * progress spans 0 to 1 and the fill runs from the left end, in a solid colour or a size-dependent
 * gradient. In two-way mode progress spans -0.5 to 0.5 and the fill grows from the centre; each
 * move notifies a single listener with the thumb x and progress.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.util.DensityUtil;

public class BeautySettingNewSeekBar extends View {

    private Paint trackPaint;
    private Paint thumbPaint;
    private Paint extraPaint;
    /**
     * Horizontal inset in pixels at each end of the track; the usable track width is the measured
     * width minus twice this.
     */
    private int sidePadding;
    private int thumbSize;
    private int thumbLeft;
    // In two-way mode progress ranges from -0.5 to 0.5, otherwise from 0 to 1
    private float progress;
    private boolean twoWay;
    /**
     * Thumb centre x in view pixels; a move sets it from the touch, where it may lie outside the
     * track, and each draw recomputes it from progress.
     */
    private float thumbX;
    private int trackColor;
    private Drawable thumbDrawable;

    private OnProgressChangeListener listener;
    private int solidColor;
    /**
     * When true the one-way fill uses solidColor instead of gradientShader; only setupDimensions
     * turns it on.
     */
    private boolean useSolidColor;
    /**
     * Built in onSizeChanged, so it is null until the view first gets a size.
     */
    private Shader gradientShader;

    /**
     * Colour stops of the gradient, paired index by index with gradientPositions.
     */
    private int[] gradientColors;
    private float[] gradientPositions;

    private static final int defaultWidth = DensityUtil.dpToPx (120.0F);

    public BeautySettingNewSeekBar(Context context) {
        this (context, null);
    }

    public BeautySettingNewSeekBar(Context context, @Nullable AttributeSet attrs) {
        this (context, attrs, 0);
    }

    /**
     * The three- and four-argument constructors set the same defaults before initView; only the
     * four-argument one forwards a non-zero defStyleRes.
     */
    public BeautySettingNewSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);
        sidePadding = DensityUtil.dpToPx (20.0F);
        thumbSize = DensityUtil.dpToPx (15.0F);
        progress = 0;
        thumbX = 0;
        twoWay = false;
        thumbLeft = 0;
        trackColor = 0x67FFFFFF;
        useSolidColor = false;
        solidColor = Color.WHITE;
        gradientColors = new int[]{-21177, -53931};
        gradientPositions = new float[]{0.0F, 1.0F};
        initView (context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BeautySettingNewSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super (context, attrs, defStyleAttr, defStyleRes);
        sidePadding = DensityUtil.dpToPx (20.0F);
        thumbSize = DensityUtil.dpToPx (15.0F);
        progress = 0;
        thumbX = 0;
        twoWay = false;
        thumbLeft = 0;
        trackColor = 0x67FFFFFF;
        useSolidColor = false;
        solidColor = Color.WHITE;
        gradientColors = new int[]{-21177, -53931};
        gradientPositions = new float[]{0.0F, 1.0F};
        initView (context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Reads only index 0 of the styleable, as the two-way flag, defaulting to one-way, and
     * recycles the TypedArray right after. thumbPaint is used only for the centre dot in two-way
     * mode, so its 6dp round cap makes that dot a circle.
     */
    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes (attrs, R.styleable.BeautySeekBarStyle, defStyleAttr, defStyleRes);
            twoWay = a.getBoolean (0, false);
            a.recycle ();
        }
        trackPaint = new Paint ();
        trackPaint.setAntiAlias (true);
        trackPaint.setStrokeWidth (DensityUtil.dpToPx (3.0F));
        thumbPaint = new Paint ();
        thumbPaint.setAntiAlias (true);
        thumbPaint.setStrokeWidth (DensityUtil.dpToPx (6.0F));
        thumbPaint.setColor (Color.WHITE);
        thumbPaint.setStrokeCap (Paint.Cap.ROUND);
        extraPaint = new Paint ();
        extraPaint.setAntiAlias (true);
        thumbDrawable = getResources ().getDrawable (R.drawable.hani_beauty_seek_bar_point);
    }

    public void setTwoWay(boolean twoWay) {
        this.twoWay = twoWay;

        // postInvalidate lets the mode be switched from any thread.
        postInvalidate ();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged (w, h, oldw, oldh);
        updateShader (w, h);
    }

    /**
     * The gradient runs from the top-left to the bottom-right corner, so the colour along the
     * track depends on both width and height; REPEAT tiles it past those points.
     */
    private void updateShader(int w, int h) {
        gradientShader = new LinearGradient (0, 0, w, h, gradientColors, gradientPositions, Shader.TileMode.REPEAT);
    }

    public void setListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Clamps to the current mode's range, e.g. 1.3 becomes 1 in one-way mode and 0.5 in two-way
     * mode, then schedules a redraw; no listener is notified.
     */
    public void setProgress(float progress) {
        if (twoWay) {
            this.progress = clampValue (progress, -0.5F, 0.5F);
        } else {
            this.progress = clampValue (progress, 0, 1);
        }
        invalidate ();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw (canvas);

        // The track is drawn before the thumb so the thumb drawable sits on top of the line.
        drawTrack (canvas);
        drawThumb (canvas);
    }

    private void drawTrack(Canvas canvas) {
        // The paint is shared by the background line and the fill, so the shader is cleared first;
        // otherwise the gradient from the previous one-way draw would tint the background.
        trackPaint.setShader (null);
        trackPaint.setColor (trackColor);
        trackPaint.setStrokeCap (Paint.Cap.ROUND);
        canvas.drawLine (sidePadding, getRealHeight () / 2f, getMeasuredWidth () - sidePadding, getRealHeight () / 2f, trackPaint);
        if (twoWay) {
            trackPaint.setColor (trackColor);
            // In two-way mode a dot marks the centre and the fill runs from the centre to the
            // thumb, leftward for negative progress.
            syncThumbFromProgress ();
            canvas.drawPoint (getMeasuredWidth () / 2f, getRealHeight () / 2f, thumbPaint);

            canvas.drawLine (getMeasuredWidth () / 2f, getRealHeight () / 2f, thumbX, getRealHeight () / 2f, trackPaint);
        } else {
            if (useSolidColor) {
                trackPaint.setShader (null);
                trackPaint.setColor (solidColor);
            } else {
                trackPaint.setShader (gradientShader);
            }
            // One-way fill from the left inset to the thumb, e.g. width 200px, inset 20px and
            // progress 0.5 end the fill at x 100.
            syncThumbFromProgress ();
            canvas.drawLine (sidePadding, getRealHeight () / 2f, thumbX, getRealHeight () / 2f, trackPaint);
        }
    }

    /**
     * The track y is half of this value; with top padding P it becomes (height + P) / 2, which
     * moves the line down by P / 2.
     */
    private int getRealHeight() {
        return getPaddingTop () > 0 ? getMeasuredHeight () + getPaddingTop () : getMeasuredHeight ();
    }

    /**
     * Uses the same mapping as syncThumbFromProgress, shifted left by half the thumb size so the
     * square drawable is centred on the thumb x; its top edge sits at the top padding.
     */
    private void drawThumb(Canvas canvas) {
        if (twoWay) {
            thumbLeft = (int) ((progress * 2 + 1) / 2 * ((float) getMeasuredWidth () - ((float) sidePadding * 2)) + (float) sidePadding - ((float) thumbSize) / 2f);
            thumbDrawable.setBounds (thumbLeft, getPaddingTop (), thumbLeft + thumbSize, getPaddingTop () + thumbSize);
        } else {
            thumbLeft = (int) (progress * ((float) getMeasuredWidth () - ((float) sidePadding * 2)) + (float) sidePadding - ((float) thumbSize) / 2f);
            thumbDrawable.setBounds (thumbLeft, getPaddingTop (), thumbLeft + thumbSize, getPaddingTop () + thumbSize);
        }
        thumbDrawable.draw (canvas);
    }

    private void syncThumbFromProgress() {
        if (twoWay) {
            progress = clampValue (progress, -0.5F, 0.5F);
            // Maps -0.5..0.5 onto the track: (p * 2 + 1) / 2 gives 0..1, e.g. width 200px, inset
            // 20px and p 0.25 give 0.75 * 160 + 20 = 140.
            thumbX = (progress * 2 + 1) / 2 * ((float) getMeasuredWidth () - ((float) sidePadding * 2)) + (float) sidePadding;
        } else {
            thumbX = progress * ((float) getMeasuredWidth () - ((float) sidePadding * 2)) + (float) sidePadding;
        }
    }

    private void syncProgressFromThumb() {
        if (twoWay) {
            // Inverse of the two-way mapping: thumbX 140 gives 120 / 160 = 0.75, times 2 minus 1
            // is 0.5, halved to 0.25; clamping keeps progress in range when the finger leaves the
            // track.
            progress = (thumbX - (float) sidePadding) / ((float) getMeasuredWidth () - ((float) sidePadding * 2)) * 2 - 1;
            progress = progress / 2;
            progress = clampValue (progress, -0.5F, 0.5F);
        } else {
            progress = (thumbX - (float) sidePadding) / ((float) getMeasuredWidth () - ((float) sidePadding * 2));
            progress = clampValue (progress, 0, 1);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down only stops the parent from intercepting, so a tap alone does not move the thumb;
        // only move events change progress.
        if (event.getAction () == MotionEvent.ACTION_DOWN) {
            getParent ().requestDisallowInterceptTouchEvent (true);
        } else if (event.getAction () == MotionEvent.ACTION_MOVE) {
            thumbX = event.getX ();
            syncProgressFromThumb ();
            invalidate ();
            if (listener == null) {
            } else {
                notifyListener ();
            }
        } else {
            // Up, cancel and every other action hand interception back to the parent.
            getParent ().requestDisallowInterceptTouchEvent (false);
        }
        // Returning true for every event keeps this view receiving the rest of the gesture.
        return true;
    }

    // Reports the thumb position limited to the track bounds
    private void notifyListener() {

        // thumbX can lie outside the track, e.g. -15 after a drag past the left end; the listener
        // then gets the left inset instead, while progress is already clamped.
        float leftBorder = (float) sidePadding;
        float rightBorder = getMeasuredWidth () - (float) sidePadding;
        if (thumbX < leftBorder) {
            listener.onProgressChanged (this, leftBorder, progress);
        } else if (thumbX > rightBorder) {
            listener.onProgressChanged (this, rightBorder, progress);
        } else {
            listener.onProgressChanged (this, thumbX, progress);
        }
    }

    private float clampValue(float value, float min, float max) {
        if (value < min)
            return min;
        if (value > max) {
            return max;
        }
        return value;
    }


    /**
     * Switches to a compact solid-colour look with a larger thumb, a smaller inset and a thinner
     * track; it does not redraw by itself, so the new sizes show on the next draw.
     */
    public void setupDimensions() {
        thumbSize = DensityUtil.dpToPx (18.0F);
        sidePadding = DensityUtil.dpToPx (10.0F);
        useSolidColor = true;
        trackPaint.setStrokeWidth (DensityUtil.dpToPx (2.0F));
        trackPaint.setStrokeCap (Paint.Cap.ROUND);

    }

    /**
     * invalidate only schedules the redraw, so the listener here gets the thumbX left by the last
     * draw or touch, together with the current progress.
     */
    public void refresh() {
        invalidate ();
        if (listener != null) {
            notifyListener ();
        }
    }

    /**
     * upDown is the thumb x in this view's pixels, limited to the track ends; progress is on the
     * current mode's scale.
     */
    public interface OnProgressChangeListener {
        void onProgressChanged(BeautySettingNewSeekBar view, float upDown, float progress);
    }
}
