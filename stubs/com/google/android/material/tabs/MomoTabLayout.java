// Stand-in for the vendor MomoTabLayout (a modified TabLayout, not served): material's TabLayout plus a pluggable indicator drawn under the selected tab.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MomoTabLayout extends TabLayout {
    private ISlidingIndicator slidingIndicator;
    private boolean enableScale;

    public MomoTabLayout(Context context) {
        super(context);
    }

    public MomoTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MomoTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isEnableScale() {
        return enableScale;
    }

    public void setEnableScale(boolean enableScale) {
        this.enableScale = enableScale;
    }

    public void setSelectedTabSlidingIndicator(ISlidingIndicator indicator) {
        this.slidingIndicator = indicator;
        setWillNotDraw(false);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int position = getSelectedTabPosition();
        if (slidingIndicator == null || position < 0 || getChildCount() == 0) {
            return;
        }
        View strip = getChildAt(0);
        if (!(strip instanceof ViewGroup) || position >= ((ViewGroup) strip).getChildCount()) {
            return;
        }
        View tab = ((ViewGroup) strip).getChildAt(position);
        int left = strip.getLeft() + tab.getLeft();
        int right = strip.getLeft() + tab.getRight();
        slidingIndicator.onDraw(canvas, left, tab.getTop(), right, tab.getBottom(), position);
    }

    public interface ISlidingIndicator {
        void onDraw(Canvas canvas, int left, int top, int right, int bottom, float position);
    }
}
