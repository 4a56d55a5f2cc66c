/*
 * A vertical pair of text views that shows content clipped to four lines, with a toggle to show
 * all or collapse. The expanded state of each list position can live in a caller-owned
 * SparseBooleanArray. setContent restores a recycled row from it, and onClick writes changes back.
 * Whether the toggle appears is decided in a post after setText, once the text has been laid out
 * and its line count is known.
 */
package com.pelrotia.matchmaker.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 4;

    private final TextView contentView;
    private final TextView toggleView;
    /**
     * Owned by the caller, and positions without an entry read as collapsed.
     */
    private SparseBooleanArray collapsedStatus;
    private int position;
    private boolean collapsed = true;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#333333"));
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        toggleView = new TextView(context);
        toggleView.setTextColor(Color.parseColor("#3B7FE3"));
        toggleView.setOnClickListener(this);
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setContent(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        this.collapsedStatus = collapsedStatus;
        this.position = position;
        // With no map, or no entry for this position, the row starts collapsed.
        collapsed = collapsedStatus == null || collapsedStatus.get(position, true);
        contentView.setText(text);
        setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        // Hidden until the post below measures the text, so a recycled row does not keep the
        // previous row's toggle.
        toggleView.setVisibility(GONE);
        applyState();
        contentView.post(() -> {
            // Text counts as long when it has more than four lines or its last line is ellipsized.
            // The toggle also stays visible while expanded, so the text can be collapsed again.
            boolean longText = contentView.getLineCount() > COLLAPSED_LINES
                    || (contentView.getLayout() != null && contentView.getLayout().getEllipsisCount(contentView.getLineCount() - 1) > 0);
            toggleView.setVisibility(longText || !collapsed ? VISIBLE : GONE);
        });
    }

    private void applyState() {
        contentView.setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        toggleView.setText(collapsed ? "全文" : "收起");
    }

    @Override
    public void onClick(View v) {
        // Flips the state and records it for this position before the line limit and label are
        // reapplied.
        collapsed = !collapsed;
        if (collapsedStatus != null) {
            collapsedStatus.put(position, collapsed);
        }
        applyState();
    }
}
