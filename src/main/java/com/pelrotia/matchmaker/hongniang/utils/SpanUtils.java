/*
 * Turns plain text into a SpannableString with coloured or clickable keyword ranges. Null content
 * yields an empty span, and only the first occurrence of each keyword is marked.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.pelrotia.matchmaker.hongniang.im.beans.GotoBean;
import com.pelrotia.matchmaker.hongniang.view.AreaClickSpan;

import java.util.List;

public class SpanUtils {

    private SpanUtils() {
    }

    public static SpannableString getHighlightSpan(View.OnClickListener listener, String content, String highlight,
                                                   String color, boolean underline) {
        SpannableString span = new SpannableString(content == null ? "" : content);
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(highlight)) {
            return span;
        }
        int start = content.indexOf(highlight);
        if (start < 0) {
            return span;
        }
        int end = start + highlight.length();
        // With a listener the range becomes an AreaClickSpan; without one it is only coloured.
        if (listener != null) {
            span.setSpan(new AreaClickSpan(listener, color, underline), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            try {
                span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return span;
    }

    public static SpannableString getClickableSpan(AreaClickSpan.SpanIndexListener listener, String content,
                                                   List<GotoBean> gotoBeans, String color, boolean underline) {
        SpannableString span = new SpannableString(content == null ? "" : content);
        if (TextUtils.isEmpty(content) || gotoBeans == null) {
            return span;
        }
        // The loop index i goes to AreaClickSpan, so it is the bean's position in the list,
        // counting skipped beans.
        for (int i = 0; i < gotoBeans.size(); i++) {
            GotoBean bean = gotoBeans.get(i);
            if (bean == null || TextUtils.isEmpty(bean.getKeyWord())) {
                continue;
            }
            int start = content.indexOf(bean.getKeyWord());
            if (start < 0) {
                continue;
            }
            // A bean's own colour wins over the default and gains a leading # when it lacks one,
            // e.g. "FF6600" becomes "#FF6600".
            String spanColor = TextUtils.isEmpty(bean.getTextColor()) ? color
                    : (bean.getTextColor().startsWith("#") ? bean.getTextColor() : "#" + bean.getTextColor());
            // Overlapping keywords each get their own span; nothing removes earlier ones.
            span.setSpan(new AreaClickSpan(listener, spanColor, i, underline), start, start + bean.getKeyWord().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
