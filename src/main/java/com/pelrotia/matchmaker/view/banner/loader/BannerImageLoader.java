package com.pelrotia.matchmaker.view.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts one banner item into the image view the banner made for it.
 */
public abstract class BannerImageLoader {

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView, int position);
}
