/*
 * Adapts the embedded web library's image loader interface to the app's own image utility, which
 * loads into the view with the application context.
 */
package com.pelrotia.matchmaker.mk.base;

import android.widget.ImageView;

import com.pelrotia.matchmaker.image.ImageLoaderUtil;

import talvetra.com.mklibrary.core.d.c.ImageLoadCallback;
import talvetra.com.mklibrary.core.d.c.ImageLoader;

/**
 * H5页面内的图片加载
 */
public class MKImageLoader implements ImageLoader {
    @Override
    public void displayImage(String url, ImageView imageView, int scaleType) {
        // The utility takes the scale type before the view, the reverse of this method's order.
        ImageLoaderUtil.displayUrlWithAppContext(url,scaleType, imageView);
    }

    /**
     * Does nothing, so the ImageLoadCallback is never called.
     */
    @Override
    public void loadImage(String url, ImageLoadCallback cBack) {

    }
}
