/*
 * Clips an AppCompatImageView's drawing to a rounded rectangle that covers the whole view. The
 * radius comes from setCornerRadius or, while that value is negative, is worked out from the
 * view's size on each draw.
 */
package com.pelrotia.matchmaker.hongniang.view.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view clipped to a rounded rectangle; the default radius is a quarter of the shorter side.
 */
public class RoundedImageView extends AppCompatImageView {

    /**
     * Reused and reset on each draw, so drawing creates no new objects.
     */
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    /**
     * A negative value means the radius is worked out from the size; zero gives square corners.
     */
    private float cornerRadius = -1f;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidate();
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // A view with no size skips the clip and draws normally.
        if (w <= 0 || h <= 0) {
            super.onDraw(canvas);
            return;
        }
        // Example: a 200 by 120 view with no radius set gets a radius of 30.
        float radius = cornerRadius >= 0 ? cornerRadius : Math.min(w, h) / 4f;
        rect.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Restoring to the saved count removes the clip, so what View.draw paints after onDraw,
        // such as the foreground or scrollbars, is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
