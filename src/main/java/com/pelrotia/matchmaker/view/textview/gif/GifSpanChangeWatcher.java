/*
 * Keeps the animated drawables of GifSpans bound to one Drawable.Callback, normally the hosting
 * view, as spans are added and removed. It attaches itself as a span covering the whole text, so
 * the Spannable reports span changes to it. After each text edit it re-attaches so that it covers
 * the new length. An added GifSpan gets the callback. A removed GifSpan is unbound, and every
 * remaining GifSpan is then rebound.
 */
package com.pelrotia.matchmaker.view.textview.gif;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.TextWatcher;

import com.talvetra.mmutil.log.Log4Android;

public class GifSpanChangeWatcher implements SpanWatcher, TextWatcher {

    private Drawable.Callback callback;

    public GifSpanChangeWatcher(Drawable.Callback callback) {
        this.callback = callback;
    }

    private void logChange(String method, CharSequence text) {
        // Calls a method on callback, so it needs a non-null callback.
        Log4Android.getInstance()
                .debug(method + " " + text + " " + callback.getClass().getSimpleName());
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Re-setting the same span object moves it rather than adding a second one, so the range
        // again covers the whole edited text.
        this.attachTo(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void attachTo(Spannable text) {
        if (text == null) {
            return;
        }
        //设置TextView所有的GifSpan支持局部更新
        text.setSpan(this, 0, text.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE | (100 << Spannable.SPAN_PRIORITY_SHIFT));
    }

    @Override
    public void onSpanAdded(Spannable text, Object what, int start, int end) {
        if (!(what instanceof GifSpan)) {
            return;
        }
        GifSpan span = (GifSpan) what;
        // Other span types, including this watcher itself, are ignored.
        span.setCallback(this.callback);
    }

    @Override
    public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart, int nend) {

    }

    @Override
    public void onSpanRemoved(Spannable text, Object what, int start, int end) {
        if (what instanceof GifSpan) {
            GifSpan span = (GifSpan) what;
            span.setCallback(null);
        }
        // rebind the callback of every remaining GifSpan
        GifSpan[] allSpans = GifTextViewHelper.getGifSpans(text);
        for (GifSpan s : allSpans) {
            if (s == null) {
                continue;
            }
            s.setCallback(this.callback);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
