/*
 * A Scroller that ignores any duration it is given: both startScroll overloads use its own stored
 * value. A ViewPager driving it therefore moves pages at one fixed speed, 800 ms until setDuration
 * changes it.
 */
package com.pelrotia.matchmaker.view.banner;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class BannerScroller extends Scroller {

    private int duration = 800;

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public BannerScroller(Context context) {
        super(context);
    }

    public BannerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public BannerScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration is dropped, so a request for 250 ms still takes 800 ms by default.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
