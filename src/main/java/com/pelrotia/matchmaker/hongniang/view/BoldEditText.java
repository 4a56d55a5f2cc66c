/*
 * Keeps edited text in fake bold by setting the flag on the text paint. Every constructor turns it
 * on, and setTextBold switches it afterwards.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class BoldEditText extends AppCompatEditText
{
    public BoldEditText(Context context)
    {
        super(context);
        setTextBold(true);
    }

    public BoldEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setTextBold(true);
    }

    public BoldEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        setTextBold(true);
    }

    /**
     * Uses the paint's synthetic bold stroke, so it works with any typeface, including ones that
     * have no bold style.
     */
    public void setTextBold(boolean isBold){
        TextPaint textPaint = getPaint();
        textPaint.setFakeBoldText(isBold);
    }

}
