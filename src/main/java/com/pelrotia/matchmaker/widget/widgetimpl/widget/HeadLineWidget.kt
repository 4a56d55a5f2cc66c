/*
 * Shows a headline bar built from the view model's headline info. initData observes that info and
 * starts the view model's data source; each update takes the first top entry, joins its text
 * pieces and either hides the whole widget or fills and scrolls the item view. onDestroy releases
 * the view model before the base teardown.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.widget

import android.text.SpannableString
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.view.HeadLineHorizontalItemView
import com.pelrotia.matchmaker.widget.base.widget.BaseWidget
import com.pelrotia.matchmaker.widget.widgetimpl.viewmodel.HeadLineViewModel

/**
 * The headline bar: polls the headline list and shows its first top entry.
 */
class HeadLineWidget(activity: FragmentActivity?) : BaseWidget<HeadLineViewModel>(activity) {

    private var itemView: HeadLineHorizontalItemView? = null

    override fun getViewLayout(): Int = R.layout.widget_head_line

    override fun initView() {
        itemView = findView(R.id.head_line_item)
    }

    override fun initListener() {
    }

    override fun initData() {
        observe(mViewModel?.headLineInfo) { info ->
            val first = info?.topList?.firstOrNull()
            val text = first?.textArr1?.joinToString("")
            // An empty joined text hides the whole widget layout, not only the item view.
            if (text.isNullOrEmpty()) {
                widgetLayout?.visibility = View.GONE
            } else {
                widgetLayout?.visibility = View.VISIBLE
                itemView?.setDesc(text)
                // The icon is given only when the entry has a non-empty goto; otherwise null is
                // passed.
                itemView?.setCongratulation(SpannableString(text), if (first?.goto.isNullOrEmpty()) null
                        else ContextCompat.getDrawable(itemView!!.context, R.drawable.icon_headline_circusee_love), first?.goto)
                itemView?.startScroll()
            }
        }
        mViewModel?.configDataSource(0, true)
    }

    override fun onDestroy() {
        // The view model is released before the base class tears the widget down.
        mViewModel?.onDestroy()
        super.onDestroy()
    }
}
