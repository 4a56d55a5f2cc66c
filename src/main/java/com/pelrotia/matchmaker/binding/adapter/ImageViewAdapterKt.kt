/*
 * Data-binding adapters that load images into ImageViews with Glide. setImageUrl handles a general
 * URL with an optional placeholder and error drawable. setAvatar loads a user icon with a default
 * avatar drawable.
 */
@file:JvmName("ImageViewAdapterKt")

package com.pelrotia.matchmaker.binding.adapter

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.pelrotia.matchmaker.NetApplication
import com.pelrotia.matchmaker.ui.R
import com.pelrotia.matchmaker.util.HiGameKitInvoker

/**
 * name: ImageViewAdapterKt
 * description: 自定义ImageView属性
 */

@BindingAdapter(value = ["imageUrl", "placeholderRes", "errorRes"], requireAll = false)
fun setImageUrl(imageView: ImageView, url: String?, placeholderRes: Int?, errorRes: Int?) {
    // An empty URL with a placeholder shows the placeholder directly. Without one, the load still
    // goes through Glide.
    if (url.isNullOrEmpty()) {
        if (placeholderRes != null) {
            imageView.setImageResource(placeholderRes)
            return
        }
    }
    // Loads through the context from NetApplication.getContext() rather than the view.
    var requestBuilder = Glide.with(NetApplication.getContext())
            .load(url)

    requestBuilder = if (placeholderRes == null) requestBuilder else requestBuilder.placeholder(placeholderRes)
    requestBuilder = if (errorRes == null) requestBuilder else requestBuilder.error(errorRes)
    requestBuilder.into(imageView)
}

/**
 * 加载头像URL
 */
@BindingAdapter(value = ["avatar"], requireAll = false)
fun setAvatar(imageView: ImageView, userIcon: String?) {
    // The same drawable serves as placeholder and error image, chosen by HiGameKitInvoker's
    // isCurrentUserMan result.
    val placeholderDrawable = if (HiGameKitInvoker.getInstance().isCurrentUserMan()) R.drawable.avatar_default_all_nan else R.drawable.avatar_default_all_nv
    Glide.with(imageView)
            .load(userIcon)
            .placeholder(placeholderDrawable)
            .error(placeholderDrawable)
            .into(imageView)
}
