/*
 * Joins the contents of expected-label tags into one " | "-separated line. buildTagHtml wraps each
 * tag in one font colour and each separator in a lighter one, and buildTagText returns the same
 * line without markup; an empty list gives an empty string in both.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import com.pelrotia.matchmaker.bean.ChatItemTagBean;

import java.util.List;

public class HtmlHelper {

    /**
     * Tag contents are appended as they are, so for tags "a" and "b" the result is "<font
     * color='#3F446F'>a</font> <font color='#AEB3CF'>|</font> <font color='#3F446F'>b</font>".
     */
    public static String buildTagHtml(List<ChatItemTagBean.ExpectLabelsBean.TagsBeanX> tags){
        int size = tags.size();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < size; i++){
            builder.append("<font color='#3F446F'>");
            builder.append(tags.get(i).getTag_content());
            builder.append("</font>");
            // The separator goes only between items, so the last tag has no trailing bar or space.
            if (i + 1 < size) {
                builder.append(" ");
                builder.append("<font color='#AEB3CF'>");
                builder.append("|");
                builder.append("</font>");
                builder.append(" ");
            }
        }
        return builder.toString();
    }

    /**
     * Same join without markup, so tags "a", "b", "c" give "a | b | c".
     */
    public static String buildTagText(List<ChatItemTagBean.ExpectLabelsBean.TagsBeanX> tags){
        int size = tags.size();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < size; i++){
            builder.append(tags.get(i).getTag_content());
            if (i + 1 < size) {
                builder.append(" ");
                builder.append("|");
                builder.append(" ");
            }
        }
        return builder.toString();
    }
}
