package com.pelrotia.matchmaker.widget.base.service

import android.widget.RelativeLayout
import com.cosmos.mdlog.MDLog
import com.pelrotia.matchmaker.widget.base.widget.IWidget

class LayoutService constructor(var contentLayout: RelativeLayout?) : ILayout {

    /**
     *<p>
     * 添加组件的布局在上一层结构，用于一次性将组件添加到View 结构中 .
     * </p>
     * @param widgets 用于添加的列表
     */
    override fun addLayout(widgets: MutableCollection<IWidget>) {
        // A null layout is logged, and then no widget is added.
        if (contentLayout == null) {
            MDLog.e("", "Widget EnterLayout is null")
        }
        widgets.forEach {
            // When convertToParams gives null, the widget is added with default layout params.
            val params = it.layoutParams?.convertToParams()
            if (params != null) {
                contentLayout?.addView(it.widgetLayout, params)
            } else {
                contentLayout?.addView(it.widgetLayout)
            }
        }
    }

    override fun removeLayout(widget: IWidget) {
        contentLayout?.removeView(widget.widgetLayout)
    }
}
