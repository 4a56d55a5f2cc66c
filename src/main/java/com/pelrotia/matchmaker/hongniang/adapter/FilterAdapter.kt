/*
 * Shows preset camera filters as icon-and-name cells and marks the selected cell with an overlay,
 * found by matching each adapter position against a stored index.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import android.app.Activity
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorviria.mcamera.filtermanager.MMPresetFilter
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.image.ImageLoaderUtil

import java.io.File

class FilterAdapter(var activity: Activity) :
        BaseQuickAdapter<MMPresetFilter, BaseViewHolder>(R.layout.item_face) {

    /**
     * Starts at position 1, so the second cell is highlighted until setSelectPositon changes it.
     */
    private var selectIndex = 1

    override fun convert(helper: BaseViewHolder?, item: MMPresetFilter?) {
        item?.apply {
            // Hidden first so that a recycled cell never keeps an old highlight.
            helper?.setGone(R.id.iv_item_beauty_type_forgroud, false)
            val isSelect = selectIndex == helper?.adapterPosition
            if (isSelect) {
                helper?.setGone(R.id.iv_item_beauty_type_forgroud, true)
            }
            ImageLoaderUtil.displayFileRounded(activity, File(item.mFilterIcon), helper?.getView<ImageView>(R.id.iv_item_beauty_type) as ImageView)
            helper?.setText(R.id.iv_item_beauty_name, item.name)

        }
    }

    /**
     * Only stores the index, so the highlight moves once the adapter rebinds its rows.
     */
    fun setSelectPositon(index: Int) {
        selectIndex = index


    }


}
