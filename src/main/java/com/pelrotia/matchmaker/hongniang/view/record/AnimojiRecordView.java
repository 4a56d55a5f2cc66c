/*
 * Draws a circular progress ring: a faint full circle in backColor, then a clockwise arc in
 * fillColor from the top whose sweep is the progress / max share of 360 degrees. onLayout fits the
 * oval inside the view with an inset derived from thickness, setProgress clamps its value and
 * posts a redraw, and the color and thickness setters redraw at once.
 */
package com.pelrotia.matchmaker.hongniang.view.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.talvetra.framework.utils.DisplayUtils;

public class AnimojiRecordView extends View {
    protected Paint paint;

    protected long max;
    protected long progress;
    protected int thickness;
    protected int backColor;
    protected int fillColor;

    protected Rect insetRect;
    protected RectF ovalBounds;

    public int getBackColor() {
        return backColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public long getMax() {
        return max;
    }

    public long getProgress() {
        return progress;
    }

    public int getThickness() {
        return thickness;
    }

    public AnimojiRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimojiRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AnimojiRecordView(Context context) {
        super(context);
        init();
    }

    private void init() {
        paint = new Paint();
        backColor = Color.argb(50, 0, 0, 0);
        fillColor = Color.argb(255, 255, 255, 255);
        progress = 0;
        max = 100;
        insetRect = new Rect(thickness / 2, thickness / 2, getWidth() - thickness / 2, getHeight() - thickness / 2);
        ovalBounds = new RectF(thickness / 2, thickness / 2, getWidth() - thickness / 2, getHeight() - thickness / 2);
        // Converted from dp to pixels through DisplayUtils; onLayout sizes the ring bounds from
        // this value.
        thickness = DisplayUtils.dpToPxRaw(4.0F);
        setEnabled(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.TRANSPARENT);
        canvas.drawPaint(paint);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(backColor);
        paint.setStrokeWidth(thickness);
        canvas.drawOval(ovalBounds, paint);
        // The arc is one pixel wider than the background ring so it covers the ring's edges.
        paint.setStrokeWidth(thickness + 1);
        paint.setColor(fillColor);
        // The sweep uses long integer division before becoming a float: progress 25 of 100 gives
        // 90 degrees clockwise from 270, the top, and progress 1 of 7 gives 51, not 51.4.
        canvas.drawArc(ovalBounds, 270, 360 * progress / max, false, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Comes to thickness / 2 + 2 in integer arithmetic for any thickness: 4 gives 4 - 2 + 2 =
        // 4, and 5 gives 5 - 2 + 2 - 1 = 4, keeping the stroke, which extends half its width
        // outward, inside the view.
        int inset = thickness - thickness / 2 + 2;
        if (thickness % 2 != 0) {
            inset = inset - 1;
        }
        ovalBounds.top = ovalBounds.left = inset;
        ovalBounds.right = getWidth() - inset;
        ovalBounds.bottom = getHeight() - inset;

        insetRect.left = insetRect.top = inset;
        insetRect.right = getWidth() - inset;
        insetRect.bottom = getHeight() - inset;
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
        invalidate();
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    public void setMax(long max) {
        this.max = max;
    }

    public void setProgress(long progress) {
        // Keeps progress within 0..max, so a value of 150 with max 100 is drawn as a full circle.
        if (progress > max) {
            progress = max;
        }
        if (progress < 0) {
            progress = 0;
        }
        // 强制跑到UI线程刷新
        post(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
        this.progress = progress;
    }

    public void setThickness(int thickness) {
        this.thickness = thickness;
        invalidate();
    }
}
