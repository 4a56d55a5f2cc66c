/*
 * Draws bold text with a thicker outline. The color and stroke width come from styled attributes,
 * and every draw switches the text paint to fill-and-stroke at that width before the normal text
 * drawing runs.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelrotia.matchmaker.R;

public class StrokeTextView extends AppCompatTextView {
    private int textColor = 0xffffffff;
    private float strokeWidth = 0;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint tp = getPaint();
        // Set on each draw so the glyph outlines are stroked as well as filled, widening the
        // letters by the stroke width read at construction.
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tp.setStrokeWidth(strokeWidth);
        super.onDraw(canvas);
    }

    public void setTextBold(boolean isBold){
        getPaint().setFakeBoldText(isBold);

    }

    public StrokeTextView(Context context, AttributeSet attrs, int defaultStyle) {

        super(context, attrs, defaultStyle);
        // Without attributes the text stays white with no extra stroke.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
            // Index 0: text color, index 1: stroke width
            textColor = a.getColor(0, 0xffffffff);
            strokeWidth = a.getDimension(1, 0);
            a.recycle();
        }
        setTextColor(textColor);

        setTextBold(true);
    }

}
