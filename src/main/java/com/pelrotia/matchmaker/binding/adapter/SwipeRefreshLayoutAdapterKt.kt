/*
 * Data-binding adapter for colorSchemeColor that sets a single refresh-indicator color on a
 * SwipeRefreshLayout; a null color leaves the scheme unchanged.
 */
@file:JvmName("SwipeRefreshLayoutAdapterKt")

package com.pelrotia.matchmaker.binding.adapter

import androidx.databinding.BindingAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * name: SwipeRefreshLayoutAdapterKt
 * description: 自定义SwipeRefreshLayout属性
 */

@BindingAdapter("colorSchemeColor")
fun setColorSchemeColor(refreshLayout: SwipeRefreshLayout, color: Int?) {
    if (color != null) {
        refreshLayout.setColorSchemeColors(color)
    }
}
