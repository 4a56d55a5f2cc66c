/*
 * A scroll view whose measured height is its first child's height, capped at the value
 * DisplayUtils.dpToPxRaw returns for 100.0F, so short content shrinks the view and taller content
 * scrolls inside the cap.
 */
package com.pelrotia.matchmaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.talvetra.framework.utils.DisplayUtils;

public class AutoFitScrollView extends ScrollView {
    private final static int maxHeight = 300;

    public AutoFitScrollView (Context context) {
        super(context);
    }

    public AutoFitScrollView (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFitScrollView (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
        // Assumes a child exists. The child is measured with this view's own specs before its size
        // is read.
        View child = getChildAt(0);
        child.measure(widthMeasureSpec, heightMeasureSpec);
        int w = child.getMeasuredWidth();
        int h = Math.min(child.getMeasuredHeight(), DisplayUtils.dpToPxRaw(100.0F));
        setMeasuredDimension(w, h);
    }
}
