/*
 * Shows each banner image by loading the path as a URL into the view through the owning
 * LogBannerRoom's context.
 */
package com.pelrotia.matchmaker.view.banner

import android.content.Context
import android.widget.ImageView
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.view.banner.loader.BannerImageLoader

class LogBannerImageLoader(private val room: LogBannerRoom): BannerImageLoader() {

    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?, position: Int) {
        // The path must be a non-null String, since the cast throws otherwise; the context
        // argument is ignored in favour of room.context.
        ImageLoaderUtil.displayUrlFromContext(room.context, path as String, imageView)
    }
}
