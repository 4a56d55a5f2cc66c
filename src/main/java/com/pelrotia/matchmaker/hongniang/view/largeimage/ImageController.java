/*
 * Declares what a large-image view offers: setting its picture from a resource, bitmap, drawable
 * or file, loading and showing tiles through a BitmapDecoderFactory, changing scale, and reporting
 * readiness, image size, scale and the load listener.
 */
package com.pelrotia.matchmaker.hongniang.view.largeimage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

import com.pelrotia.matchmaker.hongniang.view.largeimage.factory.BitmapDecoderFactory;
import com.talvetra.basechat.preview.largeimageview.LargeImageLoader;

import java.io.File;

/**
 * Image interface
 *
 */
interface ImageController {

    /**
     * Display picture
     */
    void setImage(@DrawableRes int resId);

    /**
     * Display picture
     */
    void setImage(Bitmap bitmap);

    void setImageDrawable(Drawable drawable);

    /**
     * The factory supplies the region decoder that tiled loading reads from.
     */
    void loadTile(BitmapDecoderFactory decoderFactory);

    void showTile(BitmapDecoderFactory bitmapDecoderFactory, Drawable reSampledImage);

    void setImageWithAnimation(File file);

    void setScale(float scale);

    void setOnImageLoadListener(LargeImageLoader.OnImageLoadListener listener);

    boolean isReady();

    int getImageWidth();

    int getImageHeight();

    float getScale();

    LargeImageLoader.OnImageLoadListener getOnImageLoadListener();
}
