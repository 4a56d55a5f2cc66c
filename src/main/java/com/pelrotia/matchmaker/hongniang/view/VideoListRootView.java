/*
 * A FrameLayout that, while scrolling is false, takes every drag away from its children and
 * consumes every touch that reaches it. With the flag true it behaves as a plain FrameLayout. It
 * also keeps an optional empty view and reports whether that view is visible.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Root of the video list screen; while scrolling is off it keeps touches from its children.
 */
public class VideoListRootView extends FrameLayout {

    /**
     * Starts true, so touches pass through until setScrolling(false) is called.
     */
    private boolean scrolling = true;
    private View emptyView;

    public VideoListRootView(Context context) {
        super(context);
    }

    public VideoListRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoListRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    public boolean isScrolling() {
        return scrolling;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public boolean isEmptyShown() {
        // False when no empty view has been set.
        return emptyView != null && emptyView.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only moves are taken, so the down still reaches children. Once a move is intercepted,
        // the child receives a cancel and the rest of the gesture comes to onTouchEvent here.
        if (!scrolling && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event while locked marks it handled, so the parent does not get
        // it either.
        if (!scrolling) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
