/*
 * Binds one family ranking row per FamilyHistoryBean. The rank badge comes from the holder's
 * adapter position, while the name, vitality, avatar and level logo come from the item. Taps on
 * the card root and on the avatar are registered as child clicks, so they reach whichever
 * item-child click listener the host sets on the adapter. The activity is only passed on to
 * ImageLoaderUtil.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrotia.matchmaker.bean.FamilyHistoryBean
import com.pelrotia.matchmaker.family.R
import com.pelrotia.matchmaker.image.ImageLoaderUtil

/**
 * Description : 家族列表
 */
class FamilyRankAdapter(var activity: FragmentActivity?) :
    BaseQuickAdapter<FamilyHistoryBean, BaseViewHolder>(R.layout.item_rank_family_layout) {

    override fun convert(helper: BaseViewHolder, item: FamilyHistoryBean) {
        // The first three places show a medal image, the rest show the number
        when (helper.adapterPosition) {
            1 -> {
                // Every branch sets the visibility of both views, because a recycled row may still
                // show the other form.
                helper.setGone(R.id.iv_family_rank_num, true)
                helper.setGone(R.id.tv_family_rank_num, false)
                helper.setImageResource(R.id.iv_family_rank_num, R.drawable.icon_family_rank_first)
            }
            2 -> {
                helper.setGone(R.id.iv_family_rank_num, true)
                helper.setGone(R.id.tv_family_rank_num, false)
                helper.setImageResource(R.id.iv_family_rank_num, R.drawable.icon_family_rank_second)
            }
            3 -> {
                helper.setGone(R.id.iv_family_rank_num, true)
                helper.setGone(R.id.tv_family_rank_num, false)
                helper.setImageResource(R.id.iv_family_rank_num, R.drawable.icon_family_rank_third)
            }
            else -> {
                helper.setGone(R.id.iv_family_rank_num, false)
                helper.setGone(R.id.tv_family_rank_num, true)
                helper.setText(R.id.tv_family_rank_num, helper.adapterPosition.toString())

            }

        }

        helper.setText(R.id.tv_family_name, item.name)
        helper.setText(R.id.tv_task_active_value, item.vitality.toString())
        helper.addOnClickListener(R.id.ll_card_root)
        helper.addOnClickListener(R.id.iv_family_avatar)

        // The avatar falls back to the default family image, but the level logo has no
        // placeholder.
        ImageLoaderUtil.displayUrlWithPlaceholder(
            activity, item.icon, helper.getView<ImageView>(R.id.iv_family_avatar), R.drawable.family_default_avatar
        )
        ImageLoaderUtil.displayUrl(
            activity, item.familyLvImage, helper.getView<ImageView>(R.id.iv_family_level_logo)
        )
    }
}
