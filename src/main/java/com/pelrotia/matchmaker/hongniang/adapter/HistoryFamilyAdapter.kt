/*
 * Fills each row of a family browsing history with the family name, a line built from the time it
 * was viewed and its description, the family icon and the level image. `convert` hands each row to
 * `bindHolder`, and taps on the avatar and the card reach the host's child-click listener.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrotia.matchmaker.bean.FamilyHistoryBean
import com.pelrotia.matchmaker.family.R
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.util.TimeUtil

class HistoryFamilyAdapter(var activity: FragmentActivity?) :
    BaseQuickAdapter<FamilyHistoryBean, BaseViewHolder>(R.layout.item_history_family_layout) {

    override fun convert(helper: BaseViewHolder, item: FamilyHistoryBean) {
        bindHolder(helper, item)
    }

    protected fun bindHolder(holder: BaseViewHolder, bean: FamilyHistoryBean) {
        holder.setText(R.id.tv_family_name, bean.name)
        // The text is the relative time of `timestamp` plus fixed marker text inside brackets,
        // followed by `desc`. Kotlin templates write a null `desc` as "null".
        holder.setText(
            R.id.tv_time_line,
            "[${TimeUtil.formatRelativeTime(bean.timestamp)}浏览过]${bean.desc}"
        )
        holder.addOnClickListener(R.id.iv_family_avatar)
        holder.addOnClickListener(R.id.ll_card_root)

        ImageLoaderUtil.displayUrlWithPlaceholder(
            activity, bean.icon,
            holder.getView(R.id.iv_family_avatar),
            R.drawable.family_default_avatar
        )
        // The level image loads with no placeholder, unlike the icon above.
        ImageLoaderUtil.displayUrl(
            activity, bean.familyLvImage, holder.getView(R.id.iv_level_icon)
        )
    }
}
