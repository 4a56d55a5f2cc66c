/*
 * Hands a fixed list of prebuilt page views to a ViewPager. A page's view is added to the
 * container when it is needed and removed when it is dropped, and the view itself serves as the
 * page key.
 */
package com.pelrotia.matchmaker.gift;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the gift panel: each page is a ready-made view (a grid of gifts or a nested tab view).
 */
public class GiftPagerAdapter extends PagerAdapter {
    private final List<? extends View> pages;
    private final Context context;

    public GiftPagerAdapter(List<? extends View> pages, Context context) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.pages = pages == null ? new ArrayList<>() : pages;
        this.context = context;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = pages.get(position);
        // A view can have only one parent, and addView would throw if the page were still attached
        // elsewhere.
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
