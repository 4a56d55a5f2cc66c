/*
 * ScrollView whose height is capped by a maximum read from the MyScrollView styleable; the
 * Context-only constructor reads no attributes, so its cap stays 0 and nothing is limited.
 */
package com.pelrotia.matchmaker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.pelrotia.matchmaker.ui.R;

public class MaxHeightScrollView extends ScrollView {

    private int maxHeight;

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyScrollView);
        // Unset leaves 0; match_parent and wrap_content come back negative, so only a positive
        // size acts as a cap.
        maxHeight = a.getLayoutDimension(R.styleable.MyScrollView_maxHeights, maxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // AT_MOST with the cap as size: a 1000px child under a 400px cap yields a 400px view
            // that scrolls, while shorter content measures to its own height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
