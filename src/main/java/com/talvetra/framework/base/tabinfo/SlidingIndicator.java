/*
 * Draws a rounded bar along the bottom edge of the tab bounds it is given, centred in the tab and
 * height pixels tall. A positive width is capped at the tab width.
 */
package com.talvetra.framework.base.tabinfo;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.material.tabs.MomoTabLayout;

/**
 * A rounded bar drawn at the bottom of the selected tab. A width of 0 spans half the tab.
 */
public class SlidingIndicator implements MomoTabLayout.ISlidingIndicator {

    protected final int width;
    protected final int color;
    protected int height = 6;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SlidingIndicator(int width, int color) {
        this.width = width;
        this.color = color;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public int getColor() {
        return color;
    }

    @Override
    public void onDraw(Canvas canvas, int left, int top, int right, int bottom, float position) {
        // A colour whose top byte (alpha) is zero is fully transparent, so nothing is drawn.
        if (canvas == null || (color >>> 24) == 0) {
            return;
        }
        int tabWidth = right - left;
        // Width 0 on a 200px tab gives a 100px bar; width 300 on the same tab is capped at 200.
        int barWidth = width > 0 ? Math.min(width, tabWidth) : tabWidth / 2;
        float center = left + tabWidth / 2f;
        rect.set(center - barWidth / 2f, bottom - height, center + barWidth / 2f, bottom);
        // A corner radius of half the height gives the bar round ends.
        canvas.drawRoundRect(rect, height / 2f, height / 2f, paint);
    }
}
