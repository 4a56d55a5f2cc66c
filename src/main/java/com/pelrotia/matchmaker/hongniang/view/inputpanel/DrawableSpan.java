/*
 * An ImageSpan that, when built with the private alignment value, draws its drawable centered on
 * the middle of the text line. Any other alignment uses ImageSpan's own drawing.
 */
package com.pelrotia.matchmaker.hongniang.view.inputpanel;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class DrawableSpan extends ImageSpan {

    /**
     * -1 matches none of ImageSpan's own alignment constants.
     */
    private static final int ALIGN_CENTER_OF_TEXT = -1;

    public DrawableSpan(Drawable drawable) {
        super(drawable, ALIGN_CENTER_OF_TEXT);
    }

    public DrawableSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (getVerticalAlignment() != ALIGN_CENTER_OF_TEXT) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // ascent is negative, so half of descent plus ascent is the offset from the baseline to
        // the text's middle; subtracting half the drawable's height centers the drawable there.
        // Example: y=100, ascent -40, descent 10 and height 30 give 100 - 15 - 15 = 70.
        int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().height() / 2;
        // save and restore keep the translation from affecting later drawing.
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
