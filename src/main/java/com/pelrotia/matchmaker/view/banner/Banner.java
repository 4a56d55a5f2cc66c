/*
 * Narrows BannerRoom's chained setters so they return Banner, which lets callers chain them
 * without casts; each override only calls the parent method and returns this. Here
 * setOnBannerListener takes a BannerClickListener and routes it to setOnBannerClickListener. It
 * overloads the parent's OnBannerListener version rather than replacing it.
 */
package com.pelrotia.matchmaker.view.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.pelrotia.matchmaker.view.banner.listener.BannerClickListener;
import com.pelrotia.matchmaker.view.banner.loader.BannerImageLoader;

import java.util.List;

/**
 * The room lists' header banner: a BannerRoom whose setters chain as Banner.
 */
public class Banner extends BannerRoom {

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Banner setBannerStyle(int bannerStyle) {
        super.setBannerStyle(bannerStyle);
        return this;
    }

    @Override
    public Banner setIndicatorGravity(int gravity) {
        super.setIndicatorGravity(gravity);
        return this;
    }

    @Override
    public Banner setImageLoader(BannerImageLoader imageLoader) {
        super.setImageLoader(imageLoader);
        return this;
    }

    @Override
    public Banner setImages(List<?> images) {
        super.setImages(images);
        return this;
    }

    @Override
    public Banner start() {
        super.start();
        return this;
    }

    /**
     * This listener and the inherited OnBannerListener can both be set, and a click calls both of
     * them.
     */
    public Banner setOnBannerListener(BannerClickListener listener) {
        super.setOnBannerClickListener(listener);
        return this;
    }

    @Override
    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener);
        return this;
    }
}
