package com.pelrotia.matchmaker.mk.base;

import android.widget.ImageView;

import com.pelrotia.matchmaker.image.ImageLoaderUtil;

import talvetra.com.mklibrary.core.d.c.b_2;
import talvetra.com.mklibrary.core.d.c.c;

/**
 * H5页面内的图片加载
 */
public class MKImageLoader implements b_2 {
    @Override
    public void a(String url, ImageView imageView, int scaleType) {
        // Argument order differs here: scaleType comes before the view.
        ImageLoaderUtil.displayUrlWithAppContext(url,scaleType, imageView);
    }

    /**
     * Does nothing, so the c callback is never called.
     */
    @Override
    public void b(String url, c cBack) {

    }
}
