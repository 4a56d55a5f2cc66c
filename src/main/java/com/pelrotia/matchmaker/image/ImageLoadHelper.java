/*
 * Passes a picture load for an ImageView straight to ImageLoaderUtil.displayUrlFromContext and
 * adds nothing else.
 */
package com.pelrotia.matchmaker.image;

import android.content.Context;
import android.widget.ImageView;

public class ImageLoadHelper {

    public static void loadImage(Context context, String url, ImageView imageView) {
        ImageLoaderUtil.displayUrlFromContext(context, url, imageView);
    }
}
