/*
 * Inflates the gift layout and sets up no views, listeners or data; dealTouchEvent returns false,
 * so its layout does not follow the horizontal drag.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.widget

import androidx.fragment.app.FragmentActivity
import com.pelrotia.matchmaker.R

/**
 * Holds the gift panel of the call screen.
 */
class GiftWidget(activity: FragmentActivity?) : BaseVideoCallWidget(activity) {

    override fun getViewLayout(): Int = R.layout.widget_gift

    override fun initView() {
    }

    override fun initListener() {
    }

    override fun initData() {
    }

    override fun dealTouchEvent(): Boolean = false
}
