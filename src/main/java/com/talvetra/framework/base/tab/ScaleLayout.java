/*
 * Keeps the last requested scale and applies it again after each layout pass. The pivot depends on
 * each child's size, which is known only once layout has run.
 */
package com.talvetra.framework.base.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame that scales its children about their centre, e.g. a tab title growing when selected.
 */
public class ScaleLayout extends FrameLayout {

    private float childScaleX = 1f;
    private float childScaleY = 1f;

    public ScaleLayout(Context context) {
        super(context);
    }

    public ScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChildScale(float scaleX, float scaleY) {
        this.childScaleX = scaleX;
        this.childScaleY = scaleY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Pivot at the child's current centre; a child not yet laid out has size 0 here, and
            // onLayout corrects the pivot afterwards.
            child.setPivotX(child.getWidth() / 2f);
            child.setPivotY(child.getHeight() / 2f);
            child.setScaleX(scaleX);
            child.setScaleY(scaleY);
        }
    }

    public float getChildScaleX() {
        return childScaleX;
    }

    public float getChildScaleY() {
        return childScaleY;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Reapplies the stored scale so that children added or resized since the last call get the
        // scale about their new centre.
        setChildScale(childScaleX, childScaleY);
    }
}
