/*
 * Loads images for the mine list banner. Each page's data object is treated as a BannerBean, and
 * its picture URL is loaded into the page's ImageView through ImageLoaderUtil.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pelrotia.matchmaker.bean.BannerBean;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.view.banner.loader.BannerImageLoader;

class MineListBannerLoader extends BannerImageLoader {
    MineListBannerLoader(MineAdapter adapter) {
        this.adapter = adapter;
    }

    final MineAdapter adapter;
    /**
     * This overload takes a plain View, casts it to ImageView and delegates, so the view it
     * receives must be an ImageView.
     */
    public void displayImage(Context context, Object path, View imageView, int position) {
        displayImage(context, path, (ImageView) imageView, position);
    }

    public void displayImage(Context context, Object path, ImageView imageView, int position) {
        // The path must be a BannerBean; any other object throws ClassCastException here.
        BannerBean banner = (BannerBean) path;
        ImageLoaderUtil.displayUrlFromContext(context, banner.getPic_url(), imageView);
    }
}
