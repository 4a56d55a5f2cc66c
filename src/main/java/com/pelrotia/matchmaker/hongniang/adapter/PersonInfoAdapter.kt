/*
 * Fills each item_profile_person_info row from a profile info bean, with an optional icon, a name
 * and a value. convert delegates to bindInfo, which sets each of the three views according to
 * whether its matching string field is empty.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.User
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.util.StringUtils

class PersonInfoAdapter(
    data: MutableList<User.ProfileInfoBean>
) : BaseQuickAdapter<User.ProfileInfoBean, BaseViewHolder>(
    R.layout.item_profile_person_info, data
) {

    protected fun bindInfo(holder: BaseViewHolder, bean: User.ProfileInfoBean) {
        // An empty itemPic makes the icon INVISIBLE rather than GONE, so the icon keeps its space
        // in the row layout.
        if (StringUtils.isNotEmpty(bean.itemPic)) {
            holder.getView<ImageView>(R.id.iv_person_info_icon).visibility = View.VISIBLE
            ImageLoaderUtil.displayUrlFromContext(
                mContext,
                bean.itemPic,
                holder.getView<View>(R.id.iv_person_info_icon) as ImageView
            )
        } else {
            holder.getView<ImageView>(R.id.iv_person_info_icon).visibility = View.INVISIBLE
        }
        if (StringUtils.isNotEmpty(bean.itemName)) {
            holder.setText(R.id.tv_person_info_name, bean.itemName)
        } else {
            // Text is cleared explicitly because a recycled holder would otherwise keep the text
            // of a row it showed before.
            holder.setText(R.id.tv_person_info_name, "")
        }

        if (StringUtils.isNotEmpty(bean.itemValue)) {
            holder.setText(R.id.tv_person_info_value, bean.itemValue)
        } else {
            holder.setText(R.id.tv_person_info_value, "")
        }
    }

    override fun convert(holder: BaseViewHolder, item: User.ProfileInfoBean) {
        bindInfo(holder, item)
    }
}
