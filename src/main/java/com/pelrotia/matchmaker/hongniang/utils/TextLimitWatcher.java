/*
 * Runs after every edit: it measures the text in half-width units, trims from the end while the
 * text exceeds maxLength, and then reports the remaining room to the listener, even when nothing
 * was cut.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.pelrotia.matchmaker.util.StringUtils2;

/**
 * Keeps a text field within a display width (Chinese counts 2, ASCII 1 — maxLength in those
 * units): longer input is cut back and the listener told how much may still be typed.
 */
public class TextLimitWatcher implements TextWatcher {

    public interface OnLimitListener {
        void onLimit(TextView textView, CharSequence text, int canInputCount);
    }

    private final int maxLength;
    private final TextView textView;
    private OnLimitListener listener;
    private boolean editing;

    public TextLimitWatcher(int maxLength, TextView textView) {
        this.maxLength = maxLength;
        this.textView = textView;
    }

    public TextLimitWatcher setOnLimitListener(OnLimitListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The delete below fires afterTextChanged again, and this flag makes that nested call
        // return at once.
        if (editing) {
            return;
        }
        int units = (int) Math.round(StringUtils2.measureWidth(s) * 2);
        if (units > maxLength) {
            editing = true;
            int cut = s.length();
            // Drops one char at a time from the end until the measured width fits, e.g. with
            // maxLength 10, text measuring 12 units loses trailing chars until it measures at most
            // 10.
            while (cut > 0 && Math.round(StringUtils2.measureWidth(s.subSequence(0, cut)) * 2) > maxLength) {
                cut--;
            }
            // Steps back over a lone high surrogate so an emoji's surrogate pair is never split.
            if (cut > 0 && Character.isHighSurrogate(s.charAt(cut - 1))) {
                cut--;
            }
            s.delete(cut, s.length());
            editing = false;
            units = (int) Math.round(StringUtils2.measureWidth(s) * 2);
        }
        if (listener != null) {
            listener.onLimit(textView, s, Math.max(0, maxLength - units));
        }
    }
}
