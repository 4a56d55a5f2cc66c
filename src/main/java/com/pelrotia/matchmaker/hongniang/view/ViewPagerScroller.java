/*
 * A scroller that runs every scroll for a fixed duration, 2000 ms unless changed, and ignores the
 * duration callers ask for. attachToPager installs it in a ViewPager so page changes animate at
 * that speed.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ViewPagerScroller extends Scroller {
    private int duration = 2000;

    public int getScrollDuration() {
        return duration;
    }

    /**
     * Replaces the pager's internal scroller with this one through reflection.
     */
    public void attachToPager(ViewPager viewPager) {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration is discarded in favor of the configured one.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // This overload would otherwise use the Scroller default duration.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
