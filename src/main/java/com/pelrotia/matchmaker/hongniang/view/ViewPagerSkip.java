/*
 * A ViewPager driven by an attached ViewPagerScroller, so its scroll duration can be set. A change
 * of more than one page is made with a zero duration, so it lands without a visible scroll.
 * setCurrentItem(int) always passes smoothScroll as true.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerSkip extends ViewPager {

    private ViewPagerScroller scroller;

    public ViewPagerSkip(Context context) {
        this(context, null);
    }

    public ViewPagerSkip(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (scroller == null) scroller = new ViewPagerScroller(context);
        scroller.attachToPager(this);
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * 跨越多页时临时把滚动时长设为0，直接跳转
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // For example, from page 0 to page 3 the distance is 3, so the duration is 0 for that one
        // call and then restored. From page 2 to page 3 the distance is 1, so the normal duration
        // is used.
        if (Math.abs(getCurrentItem() - item) > 1) {
            int duration = scroller.getScrollDuration();
            scroller.setDuration(0);
            super.setCurrentItem(item, smoothScroll);
            scroller.setDuration(duration);
        } else {
            super.setCurrentItem(item, smoothScroll);
        }
    }

    public void setScrollDuration(int duration) {
        scroller.setDuration(duration);
    }

    /**
     * 父类抛出异常时按默认顺序绘制
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        try {
            return super.getChildDrawingOrder(childCount, i);
        } catch (Exception e) {
            // Returning i draws child i in position i, the order used when no custom drawing order
            // applies.
            return i;
        }
    }

}
