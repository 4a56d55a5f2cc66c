/*
 * Replaces a run of text with a drawable made by a subclass, sized by the drawable's bounds and
 * drawn bottom-aligned, baseline-aligned or centred. The drawable is held weakly, so once it is
 * collected the next getSize or draw asks createDrawable for a new one. If that returns null, the
 * span takes no width and draws nothing.
 */
package com.talvetra.momo.android.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import java.lang.ref.WeakReference;

public abstract class BaseDrawableSpan extends ReplacementSpan {

    public static final int ALIGN_BOTTOM = 0;
    public static final int ALIGN_BASELINE = 1;

    protected final int verticalAlignment;
    private WeakReference<Drawable> drawableRef;

    public BaseDrawableSpan(int verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public abstract Drawable createDrawable();

    protected Drawable getCachedDrawable() {
        Drawable d = drawableRef != null ? drawableRef.get() : null;
        if (d == null) {
            d = createDrawable();
            drawableRef = d != null ? new WeakReference<>(d) : null;
        }
        return d;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable();
        if (d == null) {
            return 0;
        }
        Rect rect = d.getBounds();
        if (fm != null) {
            // The line reserves the drawable's full height above the baseline and nothing below
            // it; bounds (0,0,40,30) give ascent -30 and a width of 40.
            fm.ascent = -rect.bottom;
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getCachedDrawable();
        if (d == null) {
            return;
        }
        canvas.save();
        int height = d.getBounds().height();
        int transY;
        if (verticalAlignment == ALIGN_BOTTOM) {
            transY = bottom - height;
        } else if (verticalAlignment == ALIGN_BASELINE) {
            transY = y - height;
        } else {
            // Any other alignment value centres the drawable: top 0, bottom 50 and height 30 give
            // transY 10.
            transY = top + (bottom - top - height) / 2;
        }
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
