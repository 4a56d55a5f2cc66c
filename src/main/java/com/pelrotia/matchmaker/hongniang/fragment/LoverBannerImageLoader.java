/*
 * Loads images for LoverRoomFragment's banner. The untyped path argument is cast to
 * DynamicResponse.Banner, and its pic_url field is loaded into the ImageView through
 * ImageLoaderUtil, bound to the fragment.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.pelrotia.matchmaker.bean.DynamicResponse;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.view.banner.loader.BannerImageLoader;

class LoverBannerImageLoader extends BannerImageLoader {
    final LoverRoomFragment fragment;

    LoverBannerImageLoader(LoverRoomFragment fragment) {
        this.fragment = fragment;

    }
    @Override
    public void displayImage(Context context, Object path, ImageView imageView, int position) {
        DynamicResponse.Banner model = (DynamicResponse.Banner)path;
        ImageLoaderUtil.displayUrlFromFragment(fragment, model.pic_url, imageView);
    }
}
