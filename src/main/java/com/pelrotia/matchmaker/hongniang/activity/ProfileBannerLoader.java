/*
 * Feeds images into a banner on PersonProfilerActivity, loading each String item as a URL through
 * ImageLoaderUtil.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.view.banner.loader.BannerImageLoader;

class ProfileBannerLoader extends BannerImageLoader {
    final PersonProfilerActivity activity;

    ProfileBannerLoader(PersonProfilerActivity this$0) {
        this.activity = this$0;
    }

    /**
     * This overload casts the View to ImageView and delegates, so passing a View that is not an
     * ImageView throws ClassCastException.
     */
    public void displayImage(Context context, Object o, View imageView, int i) {
        displayImage(context, o, (ImageView) imageView, i);
    }

    @Override
    public void displayImage(Context context, Object object, ImageView imageView, int i) {
        // Items that are not Strings are skipped and the ImageView is left as it was.
        if (object instanceof String) {
            ImageLoaderUtil.displayUrlFromContext(context, (String) object, imageView);
        }
    }
}
