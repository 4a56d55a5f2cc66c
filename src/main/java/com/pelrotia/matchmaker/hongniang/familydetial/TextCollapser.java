/*
 * Shortens a TextView's text to a set number of lines, ending with a colored "...全部" marker, and
 * lets a tap switch between short and full text. collapse measures the text, stores both versions
 * and registers itself as the view's click listener. onClick then reads the view's selected flag
 * to tell which version is showing, so both methods must keep that flag in step with the text.
 */
package com.pelrotia.matchmaker.hongniang.familydetial;

import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

public class TextCollapser implements View.OnClickListener {

    private TextView textView;
    private String fullText;
    private SpannableString collapsedText;

    /**
     * Wraps the text with a StaticLayout using the view's paint and measured width, so the view
     * should already be measured. Example: with lines = 2 and the third line starting at index 40,
     * endPos is 39 and the first 37 characters are kept before the suffix. When the text fits, the
     * listener is cleared so taps do nothing.
     */
    public void collapse(TextView textView, int lines, String text) {
        this.textView = textView;
        TextPaint paint = textView.getPaint();
        int width = textView.getMeasuredWidth();
        StaticLayout staticLayout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.f, 0, false);
        if (staticLayout.getLineCount() > lines) {
            fullText = text;
            int endPos;
            // The floor of 2 keeps endPos - 2 from going negative in the substring call.
            if ((endPos = staticLayout.getLineStart(lines) - 1) < 2)
                endPos = 2;

            String collapsedString = text.substring(0, endPos - 2) + "...全部";
            collapsedText = new SpannableString(collapsedString);
            // Colors only the last two characters, the "全部" part of the suffix.
            collapsedText.setSpan(new ForegroundColorSpan(Color.parseColor("#1E1E1E")), collapsedString.length() - 2, collapsedString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(collapsedText);
            textView.setSelected(true);
            textView.setOnClickListener(this);
        } else {
            textView.setText(text);
            textView.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        // Selected means the collapsed text is showing.
        if (v.isSelected()) { // Expand
            textView.setText(fullText);
            textView.setSelected(false);
        } else { // Collapse
            textView.setText(collapsedText);
            textView.setSelected(true);
        }
    }
}
