/*
 * Passes picture loads to ImageLoaderUtil. The load method uses no placeholder, and
 * loadWithDefault hands its resource to displayUrlFromContextWithPlaceholder as the placeholder.
 */
package com.pelrotia.matchmaker.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.pelrotia.matchmaker.image.ImageLoaderUtil;

public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        ImageLoaderUtil.displayUrlFromContext(context, url, imageView);
    }

    public static void loadWithDefault(Context context, String url, ImageView imageView, int defaultRes) {
        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(context, url, imageView, defaultRes);
    }
}
