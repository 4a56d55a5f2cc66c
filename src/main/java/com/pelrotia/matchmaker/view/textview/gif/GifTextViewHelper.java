/*
 * Static routines that connect the GifSpans in a TextView's text to that view's drawable callback.
 * prepareText handles new text: it unbinds the old text's spans and watchers, binds the new text's
 * GifSpans to the view, and replaces any watcher on the new text with the given one.
 * refreshDrawable maps an invalidated drawable back to its span and re-sets that span so the text
 * redraws it. releaseSpans and removeWatchers remove these bindings.
 */
package com.pelrotia.matchmaker.view.textview.gif;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelrotia.matchmaker.apngview.ApngDrawable;

public class GifTextViewHelper {
    private final static String TAG = "GifTextViewHelper---xfy---: ";

    public static void releaseSpans(Spannable text) {
        // Passing a null callback unbinds the drawable of each span.
        GifSpan[] spans = text.getSpans(0, text.length(), GifSpan.class);
        for (GifSpan span : spans) {
            span.setCallback(null);
        }
    }

    public static void removeWatchers(Spannable text) {
        // Removing every watcher span first keeps attachTo from leaving two watchers on the same
        // text.
        GifSpanChangeWatcher[] spans = text.getSpans(0, text.length(),
                GifSpanChangeWatcher.class);
        for (GifSpanChangeWatcher span : spans) {
            text.removeSpan(span);
        }
    }

    /**
     * 查找某drawable某span
     */
    public static GifSpan findGifSpan(CharSequence src, Drawable drawable) {
        // Only an ApngDrawable can match, because GifSpan binds callbacks only for that type.
        if (!(drawable instanceof ApngDrawable)) {
            return null;
        }
        GifSpan[] spans = getGifSpans(src);
        if (spans == null) {
            return null;
        }
        if (spans.length > 0) {
            for (GifSpan span : spans) {
                // Uses an identity match. createDrawable returns the span's cached drawable, but
                // it also creates one for any span that has none yet.
                if (drawable == span.createDrawable()) {
                    return span;
                }
            }
        }
        return null;
    }

    public static GifSpan[] getGifSpans(CharSequence src) {
        // Returns null for text that is not Spannable, so callers must check the result.
        if (src instanceof Spannable) {
            return ((Spannable) src).getSpans(0, src.length(), GifSpan.class);
        }
        return null;
    }

    /**
     * Drawable更新时候调用
     */
    public static boolean refreshDrawable(TextView tv, Drawable drawable) {
        //在连续动画中，会有当前的查找不到GifSpan的情况
        CharSequence text = tv.getText();
        // Empty text returns false, so the view falls back to the default invalidation.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        GifSpan span = findGifSpan(text, drawable);
        // only a matching span marks the drawable as handled
        //找到drawable 用使用当前的span
        if (span != null && text instanceof Editable) {
            //设置当前的span触发更新
            Editable edit = (Editable) text;
            int start = edit.getSpanStart(span);
            int end = edit.getSpanEnd(span);
            int flag = edit.getSpanFlags(span);
            //刷新依赖， 否则会重置原来的spans
            edit.setSpan(span, start, end, flag);
        }
        // Returns true whenever a span matched, even if the text is not Editable, so the caller
        // then skips the default invalidation.
        return span != null;
    }

    /**
     * 设置TextView所有gifspan的回调
     */
    public static void setCallbacks(Drawable.Callback callback, Spannable src) {
        GifSpan[] spans = src.getSpans(0, src.length(), GifSpan.class);
        for (GifSpan span : spans) {
            span.setCallback(callback);
        }
    }

    /**
     * 设置文本，支持TextView设置文本
     */
    public static CharSequence prepareText(TextView tv, GifSpanChangeWatcher watcher, CharSequence text) {
        //移除原先的TextView的GifSpan
        try {
            CharSequence old = tv.getText();
            if (!TextUtils.isEmpty(old) && old instanceof Spannable) {
                // Unbinds the old spans and removes the old watchers before they are dropped. Any
                // exception during this cleanup is ignored.
                releaseSpans((Spannable) old);
                removeWatchers((Spannable) old);
            }
        } catch (Exception ex) {
            //非必要功能，如报错，抛弃
        }

        if (TextUtils.isEmpty(text)) {
            // Empty or null text is returned unchanged, with no watcher attached.
            return text;
        }
        if (text instanceof Spannable) {
            Spannable spannable = (Spannable) text;
            // GifSpans already present are bound here. The watcher only handles spans that are
            // added or removed later.
            setCallbacks(tv, spannable);
            //添加监听
            removeWatchers(spannable);
            watcher.attachTo(spannable);
            return spannable;
        }
        // Text that is not Spannable cannot hold GifSpans, so it is returned as is.
        return text;
    }

}
