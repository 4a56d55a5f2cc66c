/*
 * Loads images for HotRoomFragment's banner. Each item arrives as the untyped path argument and is
 * cast to BannerBean, and its picture URL is loaded into the given ImageView through
 * ImageLoaderUtil, bound to the fragment.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.pelrotia.matchmaker.bean.BannerBean;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.view.banner.loader.BannerImageLoader;

class HotRoomBannerLoader extends BannerImageLoader {
    final HotRoomFragment fragment;

    HotRoomBannerLoader(HotRoomFragment fragment) {
        this.fragment = fragment;

    }
    @Override
    public void displayImage(Context context, Object path, ImageView imageView, int position) {
        BannerBean model = (BannerBean)path;
        ImageLoaderUtil.displayUrlFromFragment(fragment, model.getPic_url(), imageView);
    }
}
