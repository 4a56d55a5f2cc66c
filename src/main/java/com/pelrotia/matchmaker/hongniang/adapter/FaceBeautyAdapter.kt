/*
 * Binds each beauty option to an icon and a label, choosing the checked or unchecked drawable
 * resource from the item's checked flag.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.PercentBeauty

class FaceBeautyAdapter() : BaseQuickAdapter<PercentBeauty, BaseViewHolder>(R.layout.item_face) {

    override fun convert(helper: BaseViewHolder?, item: PercentBeauty?) {
        item?.let { it ->
            if (it.checked) {
                // Both icon fields and the name are force-unwrapped, so binding throws if any of
                // them is null.
                helper?.setImageResource(R.id.iv_item_beauty_type, it.urlAvatarChecked!!)
            } else {
                helper?.setImageResource(R.id.iv_item_beauty_type, it.urlAvatar!!)
            }
            helper?.setText(R.id.iv_item_beauty_name, it.name!!)
        }
    }
}
