/*
 * A text span that draws its characters larger, bold and outlined. The size is given in dp and the
 * outline width in pixels.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import com.talvetra.framework.utils.DisplayUtils;

public class BigRewardSpan extends CharacterStyle implements UpdateAppearance {

    //描边宽度
    private float strokeWidth =0;
    //字体大小
    private float textSize = 19;

    public BigRewardSpan(float width, float size) {
        strokeWidth = width;
        textSize = size;

    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // textSize is converted from dp, but strokeWidth is passed on unconverted as pixels.
        textPaint.setTextSize(DisplayUtils.dpToPx(textSize));
        textPaint.setFakeBoldText(true);
        // FILL_AND_STROKE draws the outline on top of the fill, so the glyphs grow thicker by the
        // stroke width.
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setStrokeWidth(strokeWidth);
    }
}
