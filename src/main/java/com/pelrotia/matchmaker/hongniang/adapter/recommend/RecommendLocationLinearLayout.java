/*
 * A RelativeLayout that lets the superclass lay out its children and then moves the first child to
 * the top, starting 15dp from its left edge.
 */
package com.pelrotia.matchmaker.hongniang.adapter.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.cosmos.mdlog.MDLog;
import com.pelrotia.matchmaker.util.DensityUtil;

public class RecommendLocationLinearLayout extends RelativeLayout {
    public RecommendLocationLinearLayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // With no children there is nothing to move, so the superclass layout stands.
        if (getChildCount() <=0 ){
            return;
        }
        View view = getChildAt(0);
        int defaultL = DensityUtil.dpToPx(15.0F);
        // The child always starts 15dp in from this layout's own left edge.
        int newL = defaultL;
        // The right edge is the child's measured width minus 15dp, so the child is drawn 30dp
        // narrower than it measured; at 2x density a 300px child gets left 30 and right 270.
        int newR = view.getMeasuredWidth() - defaultL;

        MDLog.i("xxx:", newL+"newR:"+newR+"getMeasuredWidth:"+view.getMeasuredWidth());

        view.layout(newL, 0, newR, view.getMeasuredHeight());
    }

    public RecommendLocationLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendLocationLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RecommendLocationLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
