/*
 * Lays the header out in code as a horizontal row. Back buttons are inserted at index 0 and other
 * buttons are appended after the spinner, so the order runs back button, titles, spinner, buttons.
 * The spinner starts GONE, and callers reach it through getHeaderSpinner.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * The page header: back button, title with subtitle, a spinner that only shows when a page fills
 * it, and buttons on the right.
 */
public class HeaderLayout extends LinearLayout {
    private final TextView titleView;
    private final TextView subTitleView;
    private final Spinner headerSpinner;

    public HeaderLayout(Context context) {
        this(context, null);
    }

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout titles = new LinearLayout(context);
        titles.setOrientation(VERTICAL);
        titleView = new TextView(context);
        // Text sizes are in sp, so they follow the user's font scale.
        titleView.setTextSize(17);
        subTitleView = new TextView(context);
        subTitleView.setTextSize(12);
        subTitleView.setVisibility(GONE);
        titles.addView(titleView);
        titles.addView(subTitleView);
        // Zero width with weight 1 makes the titles column take whatever width the back button,
        // spinner and buttons leave.
        addView(titles, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        headerSpinner = new Spinner(context);
        headerSpinner.setVisibility(GONE);
        addView(headerSpinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void addBackButton(HeaderButton button) {
        addView(button, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void addButton(HeaderButton button, View.OnClickListener listener) {
        // A null listener leaves in place any listener the button already has.
        if (listener != null) {
            button.setOnClickListener(listener);
        }
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTitleText(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleText(int resId) {
        titleView.setText(resId);
    }

    public void setSubTitleText(CharSequence subTitle) {
        subTitleView.setText(subTitle);
        // Null or empty text hides the subtitle line so the title sits alone; any other text shows
        // it.
        subTitleView.setVisibility(subTitle == null || subTitle.length() == 0 ? GONE : VISIBLE);
    }

    public Spinner getHeaderSpinner() {
        return headerSpinner;
    }
}
