/*
 * Builds the button in code as a horizontal row. It holds a padded icon that fills the height,
 * then a thin divider that starts hidden and that setRightLineVisible shows or hides. Because the
 * divider uses GONE when hidden, it leaves no space.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * An icon button of the page header, with an optional divider line on its right.
 */
public class HeaderButton extends LinearLayout {
    private final ImageView iconView;
    private final View rightLine;

    public HeaderButton(Context context) {
        this(context, null);
    }

    public HeaderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        iconView = new ImageView(context);
        // This is 12dp in pixels, used for the icon's padding and for the divider's top and bottom
        // margins, so the divider is shorter than the button.
        int padding = (int) (12 * density);
        iconView.setPadding(padding, padding, padding, padding);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        rightLine = new View(context);
        rightLine.setBackgroundColor(0x1F000000);
        rightLine.setVisibility(GONE);
        // The divider is one dp wide but never under 1 pixel: density 0.75 casts to 0 and becomes
        // 1, and density 2.5 gives 2.
        LayoutParams lineParams = new LayoutParams(Math.max(1, (int) density), LayoutParams.MATCH_PARENT);
        lineParams.topMargin = lineParams.bottomMargin = padding;
        addView(rightLine, lineParams);
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setRightLineVisible(boolean visible) {
        rightLine.setVisibility(visible ? VISIBLE : GONE);
    }
}
