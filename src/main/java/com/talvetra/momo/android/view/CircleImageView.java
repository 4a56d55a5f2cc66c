/*
 * Adds an optional two-colour ring to the parent circle image view. The ring is painted in onDraw
 * after the parent draws, so it lies on top. setGradientBorderColor turns the ring on and redraws;
 * setBorderColor turns it off and hands the plain colour to the parent. The ring's width comes
 * from the parent's border width.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

public class CircleImageView extends com.pelrotia.matchmaker.android.view.CircleImageView {
    private final Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean gradientBorder;
    private int gradientStart;
    private int gradientEnd;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGradientBorderColor(int startColor, int endColor) {
        gradientBorder = true;
        gradientStart = startColor;
        gradientEnd = endColor;
        invalidate();
    }

    @Override
    public void setBorderColor(int borderColor) {
        gradientBorder = false;
        super.setBorderColor(borderColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int borderWidth = getBorderWidth();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing extra is drawn when the gradient is off, there is no border width, or there is
        // no room left inside the padding.
        if (!gradientBorder || borderWidth <= 0 || width <= 0 || height <= 0) {
            return;
        }
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        gradientPaint.setStyle(Paint.Style.STROKE);
        gradientPaint.setStrokeWidth(borderWidth);
        // The gradient runs across the circle's width and keeps the end colours beyond it.
        gradientPaint.setShader(new LinearGradient(cx - radius, cy, cx + radius, cy,
                gradientStart, gradientEnd, Shader.TileMode.CLAMP));
        // A stroke is centred on its path, so shrinking the radius by half the border width keeps
        // the ring inside the circle: radius 40 with border 4 draws at 38, covering 36 to 40.
        canvas.drawCircle(cx, cy, radius - borderWidth / 2f, gradientPaint);
    }
}
