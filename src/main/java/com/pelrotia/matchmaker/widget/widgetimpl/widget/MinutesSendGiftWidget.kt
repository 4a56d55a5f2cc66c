/*
 * Shows a wrap-content notice, placed by bottom and right margins, and hides it again three
 * seconds after each showNotice call. The view and data hooks are empty, so all behavior lives in
 * the layout params and showNotice.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.widget

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.annotation.ClickTrigger
import com.pelrotia.matchmaker.widget.base.params.BaseWidgetParams
import com.pelrotia.matchmaker.widget.base.params.BaseWidgetParamsKt
import com.pelrotia.matchmaker.widget.base.params.RelativeParams

/**
 * description ：分钟小弹窗
 */

class MinutesSendGiftWidget(activity: FragmentActivity?): BaseVideoCallWidget(activity)  {
    override fun getLayoutParams(): BaseWidgetParams? {
        return RelativeParams.Builder()
            .heightDp(BaseWidgetParamsKt.WRAP_CONTENT)
            .widthDp(BaseWidgetParamsKt.WRAP_CONTENT)
            .marginBottom(160)
            .marginRight(7)
            .addAlignRule(2)
            .addAlignRule(3)
            .build()
    }

    override fun getViewLayout(): Int {
        return R.layout.layout_minutes_send_gift
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    @ClickTrigger
    fun showNotice(){
        // With no layout there is nothing to show, so the call returns without posting anything.
        val view = widgetLayout

        if (view == null) {
            return
        }

        // 不管显示未显示， 3秒后隐藏
        view.visibility = View.VISIBLE
        // Earlier hide runnables are not removed, so each call's hide fires 3000 ms after that
        // call.
        view.postDelayed({ view.visibility = View.GONE }, 3000.toLong())
    }


}
