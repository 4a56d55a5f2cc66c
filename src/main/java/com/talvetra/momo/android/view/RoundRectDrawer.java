/*
 * A static helper that draws a rectangle with the same corner radius on both axes; the class
 * cannot be instantiated.
 */
package com.talvetra.momo.android.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class RoundRectDrawer {

    private RoundRectDrawer() {
    }

    public static void drawRoundRect(Canvas canvas, Paint paint, RectF rect, float corner) {
        canvas.drawRoundRect(rect, corner, corner, paint);
    }
}
