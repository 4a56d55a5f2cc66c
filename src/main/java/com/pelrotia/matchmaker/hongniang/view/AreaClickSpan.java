/*
 * Makes a clickable span that either forwards taps to a plain click listener or reports a fixed
 * index to an index listener. It draws the span with an optional color and underline.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pelrotia.matchmaker.util.StringUtils2;

public class AreaClickSpan extends ClickableSpan {
    private View.OnClickListener clickListener;
    private SpanIndexListener spanListener;

    private boolean underline;
    private int index;
    private String text;


    public AreaClickSpan(View.OnClickListener clickListener, String text, boolean underline) {
        this.clickListener = clickListener;
        this.underline = underline;
        this.text = text;
    }

    public AreaClickSpan(SpanIndexListener spanListener, String text, int index, boolean underline) {
        this.spanListener = spanListener;
        this.underline = underline;
        this.index = index;
        this.text = text;
    }

    @Override
    public void onClick(View widget) {
        // Each constructor sets just one listener, so a tap goes to that one; if it was passed as
        // null, the tap does nothing.
        if (clickListener != null) {
            clickListener.onClick(widget);
        } else if (spanListener != null) {
            spanListener.onIndexClick(index);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The text holds a color string such as "#RRGGBB"
        if (StringUtils2.isNotEmpty(text) && text.length() > 6) {
            ds.setColor(Color.parseColor(text));
        }
        ds.setUnderlineText(underline);
    }

    public interface SpanIndexListener {
        void onIndexClick(int index);
    }
}
